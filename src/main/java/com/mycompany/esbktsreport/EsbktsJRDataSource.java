/*
 * Feeds a list of field-name-to-value maps to a report engine row by row: next() advances a shared
 * iterator and sets the row that getFieldValue reads, and moveFirst restarts it.
 */
package com.mycompany.esbktsreport;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

/**
 * Report data source over a list of rows; list-valued fields are exposed as nested data sources.
 */
public class EsbktsJRDataSource implements JRDataSource, JRRewindableDataSource {

    final List<Map<String, Object>> src;
    Iterator<Map<String, Object>> it = null;
    Map<String, Object> row = null;
    
    
    public EsbktsJRDataSource(List<Map<String, Object>> src) {
        this.src = src;
        it = src == null ? null : src.iterator();
    }

    @Override
    public boolean next() throws JRException {
        try {            
            // A null list short-circuits here, so the null iterator is never touched and the
            // source reports no rows.
            boolean hasRow = src != null && it.hasNext();
            row = hasRow ? it.next() : null;
            return hasRow;
        } catch (Exception e) {
            throw new JRException(e.getMessage());
        }
    }

    @Override
    public void moveFirst() throws JRException {
        try {          
            if (src != null) {
                it = src.iterator();
                // With row cleared, no row is current until next() is called again.
                row = null;
            }
        } catch (Exception e) {
            throw new JRException(e.getMessage());
        }
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {        
        // Valid only after next() returned true, because row is read directly.
        String fieldName = field.getName();                
        Object value = row.get(fieldName);                
        if (value instanceof List) {
            // Each read builds a fresh source, so a nested consumer starts at its first element.
            return new EsbktsJRDataSource((List) value);
        } 
        return value;
    }
    
}
