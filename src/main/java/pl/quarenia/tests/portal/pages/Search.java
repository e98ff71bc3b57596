/*
 * Page object that types a phrase into the searchPhrase field and submits its form.
 */
package pl.quarenia.tests.portal.pages;

import org.jbehave.web.selenium.WebDriverProvider;
import org.openqa.selenium.By;

public class Search extends AbstractPage {

    public Search(WebDriverProvider driverProvider) {
        super(driverProvider);
    }

    public void search(String thing) {
        input(By.name("searchPhrase")).sendKeys(thing).submit();
    }
}
