/*
 * Page object for the portal start page: go opens the stored base URL, and logIn fills the
 * credential fields by their form names.
 */
package pl.quarenia.tests.portal.pages;

import org.jbehave.web.selenium.WebDriverProvider;
import org.openqa.selenium.By;

public class Home extends AbstractPage {

    String baseUrl;

    public Home(WebDriverProvider driverProvider, String baseUrl) {
        super(driverProvider);
        this.baseUrl=baseUrl;
    }

    public void go() {
        get(baseUrl);
    }

    public void logIn(String username, String password) {
        input(By.name("j_username")).sendKeys(username);
        // Submitting from the password field sends the whole login form after both fields are
        // filled.
        input(By.name("j_password")).sendKeys(password).submit();
    }
}
