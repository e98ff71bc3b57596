<html>
<head><title>Quarenia portal</title></head>
<body>
<#if user??><p>Hello, ${user}!</p></#if>
<#if message??><p>${message}</p></#if>
<form action="/login" method="post">
    <input type="text" name="j_username"/>
    <input type="password" name="j_password"/>
</form>
<form action="/search" method="get">
    <input type="text" name="searchPhrase"/>
</form>
<#list publications![] as publication>
<div class="publication-box">${publication.title} by ${publication.author}</div>
</#list>
</body>
</html>
