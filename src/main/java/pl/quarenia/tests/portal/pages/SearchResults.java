/*
 * Page object reading the result count from the current page.
 */
package pl.quarenia.tests.portal.pages;

import org.jbehave.web.selenium.WebDriverProvider;
import org.openqa.selenium.By;

public class SearchResults extends AbstractPage {

    public SearchResults(WebDriverProvider driverProvider) {
        super(driverProvider);
    }

    public int getResultCount() {
        // Counts div elements with class publication-box; a page without any gives 0.
        return divs(By.className("publication-box")).size();
    }

}
