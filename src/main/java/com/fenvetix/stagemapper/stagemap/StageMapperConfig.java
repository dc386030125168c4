/*
 * Reads stage definitions from an XML resource on the classpath with a SAX parser and returns them
 * as StageMapEntry objects in document order. loadEntries sets up the parser and hands a shared
 * list to StageHandler, which appends one entry for each stage element; parseConfigFile supplies a
 * fresh list and returns it unsorted.
 */
package com.fenvetix.stagemapper.stagemap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class StageMapperConfig {

    private static class StageHandler extends DefaultHandler {

        private StageMapEntry stage;
        private final List<StageMapEntry> stages;

        public StageHandler(final List<StageMapEntry> stages) {
            this.stages = stages;
        }

        @Override
        public void startElement(final String uri, final String localName,
                final String qName, final Attributes attributes) {
            // Only stage elements produce entries; other elements, their text and nesting are
            // ignored.
            if (qName.equals("stage")) {
                long id = Long.parseLong(attributes.getValue("id"));
                String v1IdStr = attributes.getValue("v1Id");
                // Without a v1Id attribute the id attribute is reused; a missing or non-numeric
                // id, week, month or year raises NumberFormatException, which is not among the
                // exceptions caught in loadEntries.
                long v1Id = Long.parseLong(v1IdStr != null ? v1IdStr : attributes.getValue("id"));
                this.stage = new StageMapEntry(id,
                        attributes.getValue("name"),
                        Integer.parseInt(attributes.getValue("week")),
                        Integer.parseInt(attributes.getValue("month")),
                        Integer.parseInt(attributes.getValue("year")),
                        attributes.getValue("dbname"),
                        v1Id);
                this.stages.add(this.stage);
            }
        }
    }

    private StageMapperConfig() {
        ;
    }

    private static void loadEntries(final String filename,
            final List<StageMapEntry> stages) {
        try {
            final SAXParserFactory spf = SAXParserFactory.newInstance();
            if (spf == null) {
                System.err.println("StageMapperConfig can't create sax parser factory");
                throw new IllegalStateException("can't create sax parser factory");
            }

            final SAXParser parser = spf.newSAXParser();
            if (parser == null) {
                System.err.println("StageMapperConfig can't create sax parser");
                throw new IllegalStateException("can't create sax parser");
            }

            // load the config file as a resource on the classpath
            InputStream configFileStream = StageMapperConfig.class.getClassLoader().getResourceAsStream(filename);

            if (configFileStream == null) {
                System.err.println("StageMapperConfig null input stream");
            }

            parser.parse(configFileStream, new StageHandler(stages));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("can't load config file " + filename, e);
        }
    }

    public static List<StageMapEntry> parseConfigFile(final String configFile) {
        final List<StageMapEntry> stages = new ArrayList<>();
        StageMapperConfig.loadEntries(configFile, stages);
        return stages;
    }
}
