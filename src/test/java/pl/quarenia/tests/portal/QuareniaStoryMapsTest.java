/*
 * Runs the story maps embeddable and checks that the maps page it writes under target/jbehave/view
 * holds a name cell for every story path, with each name resolved from its path by
 * UnderscoredToCapitalized.
 */
package pl.quarenia.tests.portal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.jbehave.core.embedder.Embedder;
import org.jbehave.core.io.UnderscoredToCapitalized;
import org.junit.Test;

public class QuareniaStoryMapsTest {

    @Test
    public void mapsNameEveryStory() throws IOException {
        Path maps = Paths.get("target/jbehave/view/maps.html");
        // Removing the page first makes the read below see only this run's output; if the run
        // writes no page, readAllBytes throws.
        Files.deleteIfExists(maps);
        new Embedder().runAsEmbeddables(Arrays.asList(QuareniaStoryMaps.class.getName()));

        String page = new String(Files.readAllBytes(maps), StandardCharsets.UTF_8);
        List<String> storyPaths = new QuareniaStoryMaps().storyPaths();
        // An empty path list would let the loop below pass without checking anything.
        assertFalse(storyPaths.isEmpty());
        for (String storyPath : storyPaths) {
            String name = new UnderscoredToCapitalized().resolveName(storyPath);
            // The story path is the assertion message, so a failure names the story missing from
            // the page.
            assertTrue(storyPath, page.contains("<td class=\"name\">" + name + "</td>"));
        }
    }
}
