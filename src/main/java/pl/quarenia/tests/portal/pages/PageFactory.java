/*
 * Builds page objects that share one WebDriverProvider and therefore act on the same browser. Only
 * Home also receives the base URL, because it is the page that navigates.
 */
package pl.quarenia.tests.portal.pages;

import org.jbehave.web.selenium.WebDriverProvider;

/**
 * Creates page objects for the different page of the application
 */
public class PageFactory {
    private final WebDriverProvider webDriverProvider;
    private String baseUrl;
    public PageFactory(WebDriverProvider webDriverProvider, String baseUrl) {
        this.webDriverProvider = webDriverProvider;
        this.baseUrl=baseUrl;
    }

    /**
     * Each call returns a new instance.
     */
    public Home newHome() {
        return new Home(webDriverProvider, baseUrl);
    }

    public Search newSearch() {
        return new Search(webDriverProvider);
    }

    public SearchResults newSearchResults() {
        return new SearchResults(webDriverProvider);
    }
}
