package com.alvevel.learnkorean.csv;

import com.opencsv.CSVWriter;

import java.io.Writer;

/**
 * Writes rows of quoted, escaped CSV fields through opencsv.
 */
public class CsvWriter extends CSVWriter {

    public CsvWriter(Writer writer) {
        super(writer);
    }
}
