/*
 * JUnit-runnable JBehave story-maps run over every .story file in a stories folder below this
 * class's code location. The constructor applies metaFilters to the embedder, configuration
 * supplies a regex parser whose examples tables load from the classpath, and reports are tied to
 * the same code location.
 */
package pl.quarenia.tests.portal;

import java.util.Arrays;
import java.util.List;

import org.jbehave.core.configuration.Configuration;
import org.jbehave.core.configuration.MostUsefulConfiguration;
import org.jbehave.core.io.CodeLocations;
import org.jbehave.core.io.LoadFromClasspath;
import org.jbehave.core.io.StoryFinder;
import org.jbehave.core.junit.JUnitStoryMaps;
import org.jbehave.core.model.ExamplesTableFactory;
import org.jbehave.core.parsers.RegexStoryParser;
import org.jbehave.core.reporters.StoryReporterBuilder;

public class QuareniaStoryMaps extends JUnitStoryMaps{

    public QuareniaStoryMaps(){
        // Subclasses change which stories are mapped by overriding metaFilters; this class
        // supplies an empty list.
        configuredEmbedder().useMetaFilters(metaFilters());
    }

    @Override
    public Configuration configuration() {
        return new MostUsefulConfiguration()
            .useStoryParser(
                    new RegexStoryParser(
                            new ExamplesTableFactory(new LoadFromClasspath(this.getClass()))))
                .useStoryReporterBuilder(new StoryReporterBuilder().withCodeLocation(
                        CodeLocations.codeLocationFromClass(this.getClass())));
    }

    protected List<String> metaFilters() {
        return Arrays.asList();

    }

    @Override
    protected List<String> storyPaths() {
        return new StoryFinder().findPaths(CodeLocations
                .codeLocationFromClass(this.getClass()), "**/stories/*.story", "");

    }

}
