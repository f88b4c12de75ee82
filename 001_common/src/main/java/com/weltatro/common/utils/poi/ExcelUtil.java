/*
 * Exports a list of entities as an .xlsx workbook written straight to the HTTP response. The
 * columns are the fields marked with @Excel, collected by reflection with superclass fields first.
 * The header row holds each annotation's name, and each entity becomes one row below it. Values
 * are written as numbers, formatted dates or text. IO and reflection failures are rethrown as
 * unchecked exceptions.
 */
package com.weltatro.common.utils.poi;

import com.weltatro.common.annotation.Excel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel相关处理：导出带 @Excel 注解的字段
 */
public class ExcelUtil<T> {

    /**
     * 实体对象
     */
    private final Class<T> clazz;

    /**
     * clazz alone decides the columns. Every list item must be an instance of it or of a subclass,
     * or Field.get throws IllegalArgumentException.
     */
    public ExcelUtil(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 把数据列表写成 .xlsx 输出到响应
     *
     * @param response  响应
     * @param list      导出数据
     * @param sheetName 工作表名称
     */
    public void exportExcel(HttpServletResponse response, List<T> list, String sheetName) {
        List<Field> fields = getExcelFields();
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        try (Workbook wb = new XSSFWorkbook()) {
            Sheet sheet = wb.createSheet(sheetName);
            Row header = sheet.createRow(0);
            for (int i = 0; i < fields.size(); i++) {
                // Header cell i and data cell i come from the same field index, so the order from
                // getExcelFields sets both.
                header.createCell(i).setCellValue(fields.get(i).getAnnotation(Excel.class).name());
            }
            for (int r = 0; r < list.size(); r++) {
                // Data rows start at 1 because row 0 is the header, so an empty list gives a sheet
                // with only the header.
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < fields.size(); i++) {
                    // The fields were made accessible in getExcelFields, so private fields can be
                    // read here.
                    setCellValue(row.createCell(i), fields.get(i).get(list.get(r)));
                }
            }
            wb.write(response.getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException("导出Excel失败", e);
        } catch (IllegalAccessException e) {
            // IllegalAccessException is a checked exception, so it is rethrown unchecked like the
            // IO failure.
            throw new IllegalStateException("导出Excel失败", e);
        }
    }

    /**
     * 按单元格类型写入值
     */
    private void setCellValue(Cell cell, Object value) {
        // A null value leaves the cell blank.
        if (value == null) {
            return;
        }
        if (value instanceof Number) {
            // Every Number is stored as a double cell value, so a long above 2^53 is rounded to
            // the nearest double.
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Date) {
            // Dates are written as text in yyyy-MM-dd HH:mm:ss using the JVM default time zone,
            // not as Excel date cells.
            cell.setCellValue(DateFormatUtils.format((Date) value, "yyyy-MM-dd HH:mm:ss"));
        } else {
            cell.setCellValue(value.toString());
        }
    }

    /**
     * 带 @Excel 注解的字段，父类字段在前
     */
    private List<Field> getExcelFields() {
        List<Field> fields = new ArrayList<>();
        // Walks up from clazz until Object. Prepending each class's fields with addAll(0, …) puts
        // the topmost superclass first, so for B extends A, A's columns come before B's.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            // The JVM does not specify the order of getDeclaredFields, so the column order within
            // one class depends on the runtime.
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Excel.class)) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            fields.addAll(0, own);
        }
        return fields;
    }
}
