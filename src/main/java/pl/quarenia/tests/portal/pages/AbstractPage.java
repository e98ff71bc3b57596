/*
 * Shared base for page objects, giving them fluent element lookups on the provider's browser.
 */
package pl.quarenia.tests.portal.pages;

import org.jbehave.web.selenium.FluentWebDriverPage;
import org.jbehave.web.selenium.WebDriverProvider;

public abstract class AbstractPage extends FluentWebDriverPage {

    public AbstractPage(WebDriverProvider driverProvider) {
        super(driverProvider);
    }
}
