Searching the portal's publications

Scenario: a guest finds the public publications

Given I am in portal
When I search for java
Then Will be at least 2 results

Scenario: one publication matches

Given I am in portal
When I search for python
Then Will be at least 1 result

Scenario: nothing matches

Given I am in portal
When I search for cobol
Then Will be no results
