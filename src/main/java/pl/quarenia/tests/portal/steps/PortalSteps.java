/*
 * JBehave steps driving the portal through the page objects built in the constructor, all sharing
 * one browser via webDriverProvider. Step methods delegate to Home, Search or SearchResults, and
 * the two Then steps assert on the counted result boxes. beforeScenario removes the session
 * cookie, and assertNoFtlError fails on pages showing a FreeMarker error.
 */
package pl.quarenia.tests.portal.steps;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.jbehave.web.selenium.WebDriverProvider;
import org.openqa.selenium.WebDriverException;

import pl.quarenia.tests.portal.pages.Home;
import pl.quarenia.tests.portal.pages.PageFactory;
import pl.quarenia.tests.portal.pages.Search;
import pl.quarenia.tests.portal.pages.SearchResults;

public class PortalSteps implements IPortalSteps {

    Home home;
    Search search;
    SearchResults searchResults;
    WebDriverProvider webDriverProvider;

    /**
     * Leaves every field null.
     */
    public PortalSteps() {
    }

    /**
     * Pages are created once and reused by every scenario this instance runs.
     */
    public PortalSteps(PageFactory pageFactory, WebDriverProvider webDriverProvider) {
        this.webDriverProvider = webDriverProvider;
        home = pageFactory.newHome();
        search = pageFactory.newSearch();
        searchResults= pageFactory.newSearchResults();

    }

    @Override
    public void goToHomePage() {
        home.go();
    }


    @Override
    public void logIn(String login, String password) {
        home.logIn(login,password);

    }

    @Override
    public void search(String thing) {
        search.search(thing);

    }

    @Override
    public void thereAreSearchResults(Integer count) {
        // Passes when the page has count or more boxes, e.g. 5 boxes against count 3 passes, 2
        // fails.
        MatcherAssert.assertThat(searchResults.getResultCount(), Matchers.greaterThanOrEqualTo(count));
    }

    @Override
    public void thereAreNoResults() {
        MatcherAssert.assertThat(searchResults.getResultCount(), Matchers.equalTo(0));

    }

    public void assertNoFtlError(){
        String pageSource=webDriverProvider.get().getPageSource();
        // A plain substring test on the whole page source.
        boolean hasFreeMarkerError=pageSource.contains("FreeMarker template error!");
        String error=new StringBuilder("Page: ").append(webDriverProvider.get().getCurrentUrl()).
                append(" contains FreeMaker error!").toString();
        // The URL message is shown only when the error text was found.
        MatcherAssert.assertThat(error, hasFreeMarkerError, Matchers.equalTo(false));
    }

    @Override
    public void beforeScenario() {
        try{
            // Dropping JSESSIONID ends the server session so a scenario does not inherit a
            // previous login.
            webDriverProvider.get().manage().deleteCookieNamed("JSESSIONID");
        }catch (WebDriverException e){
            e.printStackTrace();
        }


    }

}
