/*
 * Tests pin down how EsbktsJRDataSource walks a list of maps. Each next moves one row and returns
 * false past the end, and moveFirst rewinds. A list-valued field comes back as a nested source
 * that starts at its first row on every read. A null list acts as empty, and growing the list
 * mid-walk makes next throw JRException.
 */
package com.mycompany.esbktsreport;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignField;
import org.junit.Test;

public class EsbktsJRDataSourceTest {

    /**
     * Builds the bare JRDesignField needed to look a map key up by name.
     */
    static JRDesignField field(String name) {
        JRDesignField f = new JRDesignField();
        f.setName(name);
        return f;
    }

    /**
     * JUnit creates a fresh instance per test, so the reassignment below never leaks into other
     * tests.
     */
    List<Map<String, Object>> rows = List.of(Map.of("id", 1), Map.of("id", 2));

    @Test
    public void walksRows() throws JRException {
        JRDataSource ds = new EsbktsJRDataSource(rows);
        assertTrue(ds.next());
        assertTrue(ds.next());
        // Two next calls leave the cursor on the second map, so id reads 2.
        assertEquals(2, ds.getFieldValue(field("id")));
        assertFalse(ds.next());
    }

    @Test
    public void moveFirstRewinds() throws JRException {
        EsbktsJRDataSource ds = new EsbktsJRDataSource(rows);
        while (ds.next()) { }
        ds.moveFirst();
        ds.next();
        assertEquals(1, ds.getFieldValue(field("id")));
    }

    @Test
    public void listFieldIsNestedSourceFromItsStart() throws JRException {
        JRDataSource ds = new EsbktsJRDataSource(List.of(Map.of("items", rows)));
        ds.next();
        // Two reads prove each getFieldValue yields a source starting at row one, not a shared,
        // already-advanced cursor.
        for (int read = 0; read < 2; read++) {
            JRDataSource nested = (JRDataSource) ds.getFieldValue(field("items"));
            nested.next();
            assertEquals(1, nested.getFieldValue(field("id")));
        }
    }

    @Test
    public void nullListHasNoRows() throws JRException {
        assertFalse(new EsbktsJRDataSource(null).next());
        // Rewinding an empty source must not throw.
        new EsbktsJRDataSource(null).moveFirst();
    }

    @Test(expected = JRException.class)
    public void listChangedDuringWalkThrows() throws JRException {
        // Copied because List.of is immutable and add would fail before the source is tested.
        rows = new ArrayList<>(rows);
        JRDataSource ds = new EsbktsJRDataSource(rows);
        ds.next();
        rows.add(Map.of());
        ds.next();
    }
}
