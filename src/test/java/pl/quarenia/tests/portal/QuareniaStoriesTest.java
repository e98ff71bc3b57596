/*
 * Integration tests for the stories against the portal stub. The class-level setup starts the stub
 * on a free local port and publishes its URL and the htmlunit browser as system properties. One
 * test then runs every story through an Embedder, and the other calls the steps directly through
 * the Spring proxy bean to check that they fail with the expected messages. The stub is stopped
 * once, after both tests.
 */
package pl.quarenia.tests.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;

import org.jbehave.core.embedder.Embedder;
import org.jbehave.core.steps.spring.SpringApplicationContextFactory;
import org.jbehave.web.selenium.WebDriverProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

import com.sun.net.httpserver.HttpServer;

import pl.quarenia.stubs.PortalStub;
import pl.quarenia.tests.portal.steps.IPortalSteps;

public class QuareniaStoriesTest {

    private static HttpServer portal;
    private static String portalUrl;

    @BeforeClass
    public static void startPortal() throws IOException {
        // Port 0 lets the system choose a free port; the port actually bound is read back from the
        // server's address to build the URL.
        portal = PortalStub.start(0);
        portalUrl = "http://localhost:" + portal.getAddress().getPort();
        // These are set here, before either test creates the Spring context or runs a story.
        System.setProperty("portal.url", portalUrl);
        System.setProperty("browser", "htmlunit");
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop(0);
    }

    @Test
    public void everyStoryPasses() {
        // The stories class is named as an embeddable; with the embedder's default controls, a
        // failing story makes this call throw and fails the test.
        new Embedder().runAsEmbeddables(Arrays.asList(QuareniaStories.class.getName()));
    }

    @Test
    public void stepsFailOnTemplateErrorsAndWrongCounts() throws Exception {
        ApplicationContext context = new SpringApplicationContextFactory("quarenia-steps.xml")
                .createApplicationContext();
        IPortalSteps steps = (IPortalSteps) context.getBean("quareniaStepsProxy");
        WebDriverProvider driverProvider = context.getBean(WebDriverProvider.class);
        // The browser must be started before the first step, and it is ended in finally so that it
        // closes even when an assertion fails.
        driverProvider.initialize();
        try {
            steps.goToHomePage();
            // The search for "broken" is expected to make the results page report a template
            // error, and only the first line of the failure message is compared.
            assertEquals("Page: " + portalUrl + "/search?searchPhrase=broken contains FreeMaker error!",
                    failureOf(() -> steps.search("broken")).split("\n")[0]);

            steps.goToHomePage();
            steps.search("java");
            // Both checks expect the search for "java" to find two results, so asking for three or
            // for none must fail with a message that reports the count 2.
            assertTrue(failureOf(() -> steps.thereAreSearchResults(3)).contains("got: <2>"));
            assertTrue(failureOf(steps::thereAreNoResults).contains("got: <2>"));
        } finally {
            driverProvider.end();
        }
    }

    /**
     * Runs a step that should fail and returns the message of the AssertionError it throws; other
     * exceptions propagate. If the step returns normally, fail throws, so the null return is never
     * reached.
     */
    private static String failureOf(Runnable step) {
        try {
            step.run();
        } catch (AssertionError e) {
            return e.getMessage();
        }
        fail("the step passed");
        return null;
    }
}
