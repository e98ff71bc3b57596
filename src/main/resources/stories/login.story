Logging in to the portal

Scenario: a logged in user also finds the members' publications

Given I am in portal
Given I am logged in portal as (jan,secret)
When I search for java
Then Will be at least 3 results

Scenario: the next scenario starts logged out

Given I am in portal
When I search for members
Then Will be no results

Scenario: a wrong password logs nobody in

Given I am in portal
Given I am logged in portal as (jan,wrong)
When I search for members
Then Will be no results
