/*
 * Holds a list of AppBlockBanner records beside a list of AppApplicationInfo records, with
 * Lombok-generated accessors.
 */
package com.weltatro.system.domain.vo;

import com.weltatro.system.domain.AppApplicationInfo;
import com.weltatro.system.domain.AppBlockBanner;
import lombok.Data;

import java.util.List;

@Data
public class AppBlockBannerVo {
    List<AppBlockBanner> topBanner;

    List<AppApplicationInfo> appApplicationInfos;

}
