/*
 * JBehave step contract: the annotations map story lines to methods, with each $name placeholder
 * passed as the matching argument.
 */
package pl.quarenia.tests.portal.steps;

import org.jbehave.core.annotations.Alias;
import org.jbehave.core.annotations.BeforeScenario;
import org.jbehave.core.annotations.Given;
import org.jbehave.core.annotations.Then;
import org.jbehave.core.annotations.When;

    public interface IPortalSteps {

        @Given("I am in portal")
        public void goToHomePage();

        @Given("I am logged in portal as ($login,$password)")
        public void logIn(String login, String password);

        @When("I search for $thing")
        public void search(String thing);

        /**
         * The alias lets stories write the singular "1 result" form.
         */
        @Then ("Will be at least $count results")
        @Alias("Will be at least $count result")
        public void thereAreSearchResults(Integer count);

        @Then ("Will be no results")
        public void thereAreNoResults();

        @BeforeScenario
        public void beforeScenario();

        /**
         * Carries no annotation, so it is never a story step; the AOP advice calls it after steps.
         */
        public void assertNoFtlError();
    }
