/*
 * Turns markdown text into a syntax tree and then into styled text. parse lets each plugin rewrite
 * the input in list order and splits the result into lines for a BlockDocumentParser built from
 * the config's lists and inline parser factory. It then closes all open blocks, runs inline
 * parsing on every block parser and passes the document through the config's post-processors.
 * render calls the plugins before and after a visitor walks the tree into a SpannedTextBuilder,
 * then copies the built text and spans into a ReverseSpanned.
 */
package unnamed;

import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MarkdownRenderer extends MarkdownProcessor {
    public final SharedHelper config;
    public final TaggedHolder2 renderContext;
    public final List plugins;

    public MarkdownRenderer(SharedHelper config, TaggedHolder2 renderContext, List plugins) {
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        this.config = config;
        this.renderContext = renderContext;
        this.plugins = plugins;
    }

    @Override
    public final SyntaxNode parse(String input) {
        Iterator it = this.plugins.iterator();
        while (it.hasNext()) {
            // Each plugin receives the previous plugin's output, so plugin order changes the
            // result.
            input = ((MarkdownPlugin) it.next()).processMarkdown(input);
        }
        if (input != null) {
            SharedHelper config = this.config;
            BlockDocumentParser parser = new BlockDocumentParser((ArrayList) config.primary, (InlineParserFactory) config.tertiary, (ArrayList) config.secondary);
            int lineStart = 0;
            while (true) {
                int length = input.length();
                int lineEnd = lineStart;
                // Finds the next line break
                while (true) {
                    if (lineEnd >= length) {
                        // -1 marks that no line break remains after lineStart.
                        lineEnd = -1;
                        break;
                    }
                    char charAt = input.charAt(lineEnd);
                    if (charAt == '\n' || charAt == '\r') {
                        break;
                    }
                    lineEnd++;
                }
                if (lineEnd == -1) {
                    // Handles the text after the last break. For "a\n", lineStart ends at 2, which
                    // equals the length, so no empty trailing line is parsed; an empty input
                    // parses nothing.
                    if (input.length() > 0 && (lineStart == 0 || lineStart < input.length())) {
                        parser.parseLine(input.substring(lineStart));
                    }
                    // Blocks are closed before inline parsing so that every block's content is
                    // final.
                    parser.closeBlocks(parser.openBlocks);
                    TaggedHolder2 inlineContext = new TaggedHolder2(13, parser.inlineReferences, parser.inlineProcessors);
                    InlineParser inlineParser = parser.inlineParserFactory.create(inlineContext);
                    Iterator blocks = parser.blockParsers.iterator();
                    while (blocks.hasNext()) {
                        ((BlockParser) blocks.next()).parseInlines(inlineParser);
                    }
                    SyntaxNode document = (MarkdownDocument) parser.documentBlock.block;
                    // Each post-processor gets the previous one's output, and the last result is
                    // returned.
                    for (im.crisp.client.internal.d0.c postProcessor : (ArrayList<im.crisp.client.internal.d0.c>) config.quaternary) {
                        document = postProcessor.process(document);
                    }
                    return document;
                }
                parser.parseLine(input.substring(lineStart, lineEnd));
                lineStart = lineEnd + 1;
                // "\r\n" counts as a single line break
                if (lineStart < input.length() && input.charAt(lineEnd) == '\r' && input.charAt(lineStart) == '\n') {
                    // Example: in "a\r\nb" the break is found at 1 and "a" is parsed. lineStart
                    // then moves from 2 to 3, so the next line is "b" rather than an empty one.
                    lineEnd += 2;
                    lineStart = lineEnd;
                }
            }
        }
        // Reached when the input, or a plugin's rewrite of it, is null.
        ArgumentChecks.reportNull("input must not be null");
        return null;
    }

    @Override
    public final ReverseSpanned render(SyntaxNode node) {
        List plugins = this.plugins;
        Iterator it = plugins.iterator();
        while (it.hasNext()) {
            ((MarkdownPlugin) it.next()).beforeRender(node);
        }
        TaggedHolder2 renderContext = this.renderContext;
        RendererRegistry registry = (RendererRegistry) renderContext.first;
        RenderConfig renderConfig = (RenderConfig) renderContext.second;
        TaggedSupplier supplier = new TaggedSupplier(11);
        TaggedHandler handler = new TaggedHandler(11);
        // The renderer map is wrapped as unmodifiable so the walk cannot change the registry.
        SharedHelper shared = new SharedHelper(renderConfig, supplier, new SpannedTextBuilder(), Collections.unmodifiableMap(registry.renderers), handler);
        node.accept(shared);
        Iterator it2 = plugins.iterator();
        while (it2.hasNext()) {
            ((MarkdownPlugin) it2.next()).afterRender(node, shared);
        }
        SpannedTextBuilder builder = (SpannedTextBuilder) shared.tertiary;
        ReverseSpanned spanned = new ReverseSpanned(builder.text);
        // Spans are applied to the finished text in the deque's iteration order.
        for (SpanEntry span : (ArrayDeque<SpanEntry>) builder.spans) {
            spanned.setSpan(span.what, span.start, span.end, span.flags);
        }
        return spanned;
    }
}
