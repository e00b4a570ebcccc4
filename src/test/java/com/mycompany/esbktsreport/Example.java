/*
 * Prints each order, then its items, by walking the outer source and, per row, the nested source
 * from the items field; B2's empty list prints no item lines.
 */
package com.mycompany.esbktsreport;

import static com.mycompany.esbktsreport.EsbktsJRDataSourceTest.field;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;

// Walks rows and nested rows as a report does.
public class Example {

    public static void main(String[] args) throws Exception {
        JRDataSource ds = new EsbktsJRDataSource(List.of(Map.of("order", "A1", "items",
                List.of(Map.of("name", "pen"), Map.of("name", "ink"))), Map.of("order", "B2", "items", List.of())));
        while (ds.next()) {
            System.out.println("order " + ds.getFieldValue(field("order")));
            JRDataSource nested = (JRDataSource) ds.getFieldValue(field("items"));
            while (nested.next()) {
                System.out.println("  item " + nested.getFieldValue(field("name")));
            }
        }
    }
}
