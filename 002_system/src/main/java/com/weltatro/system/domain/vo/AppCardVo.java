/*
 * Serializable holder for a batch number, a count and days to add, with Lombok-generated
 * accessors.
 */
package com.weltatro.system.domain.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class AppCardVo implements Serializable {
    private String batchNumber;

    private Integer number;

    private Integer addDays;
}
