/*
 * Runs the portal stories as a JUnit test through JBehave: the story maps supply the base
 * configuration and the story paths, this class makes pending steps fail and adds console and HTML
 * reports, and the steps come from a Spring context wrapped in QuareniaStepsFactory. stepsFactory
 * calls configuration() again, so the factory is built with the same changes applied.
 */
package pl.quarenia.tests.portal;

import java.util.List;

import org.jbehave.core.configuration.Configuration;
import org.jbehave.core.failures.FailingUponPendingStep;
import org.jbehave.core.junit.JUnitStories;
import org.jbehave.core.reporters.Format;
import org.jbehave.core.steps.InjectableStepsFactory;
import org.jbehave.core.steps.spring.SpringApplicationContextFactory;
import org.springframework.context.ApplicationContext;

/**
 * Runs the portal stories with the steps of the Spring context in quarenia-steps.xml; the
 * configuration and story paths are those of the story maps.
 */
public class QuareniaStories extends JUnitStories {

    private final QuareniaStoryMaps storyMaps = new QuareniaStoryMaps();

    @Override
    public Configuration configuration() {
        // With FailingUponPendingStep, a story line that matches no step method fails the run
        // instead of being reported as pending and passing.
        Configuration configuration = storyMaps.configuration()
                .usePendingStepStrategy(new FailingUponPendingStep());
        // The console and HTML formats are added on top of the default formats.
        configuration.storyReporterBuilder().withDefaultFormats().withFormats(Format.CONSOLE, Format.HTML);
        return configuration;
    }

    @Override
    public InjectableStepsFactory stepsFactory() {
        // Each call builds a new Spring context from quarenia-steps.xml.
        ApplicationContext context = new SpringApplicationContextFactory("quarenia-steps.xml")
                .createApplicationContext();
        return new QuareniaStepsFactory(configuration(), context);
    }

    @Override
    protected List<String> storyPaths() {
        return storyMaps.storyPaths();
    }
}
