/*
 * Manages JiheDevice records: plain CRUD delegated to JiheDeviceMapper, plus importing devices
 * from an uploaded Excel file and resetting a device's user binding. Import picks the workbook
 * type from the file extension and reads channel and device code from the first two columns of
 * every row after the header. It inserts each row with a shared upload timestamp and an expiry ten
 * years out. Reset finds the device by code and rejects unknown or status-1 devices. It then asks
 * AuthRepo to change the user's authorization by a day count taken from the expiry, and only when
 * that reports 1 does it clear the uid and write a JiheDeviceLog row.
 */
package com.weltatro.system.service.impl;

import com.weltatro.common.constant.Constants;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.repo.AuthRepo;
import com.weltatro.system.domain.JiheDevice;
import com.weltatro.system.domain.JiheDeviceLog;
import com.weltatro.system.mapper.JiheDeviceLogMapper;
import com.weltatro.system.mapper.JiheDeviceMapper;
import com.weltatro.system.service.IJiheDeviceService;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * jihe设备Service业务层处理
 * 
 */
@Service
public class JiheDeviceServiceImpl implements IJiheDeviceService
{
    private static final Logger log= LoggerFactory.getLogger(JiheDeviceServiceImpl.class);

    @Autowired
    private JiheDeviceMapper jiheDeviceMapper;

    @Autowired
    private JiheDeviceLogMapper jiheDeviceLogMapper;

    /**
     * Used only by resetOrderAndAuth to send the authorization change.
     */
    @Autowired
    private AuthRepo authRepo;

    private static final String excel2003L =".xls";    //2003- 版本的excel
    private static final String excel2007U =".xlsx";   //2007+ 版本的excel

    /**
     * 查询jihe设备
     * 
     * @param id jihe设备ID
     * @return jihe设备
     */
    @Override
    public JiheDevice selectJiheDeviceById(Long id)
    {
        return jiheDeviceMapper.selectJiheDeviceById(id);
    }

    /**
     * 查询jihe设备列表
     * 
     * @param jiheDevice jihe设备
     * @return jihe设备
     */
    @Override
    public List<JiheDevice> selectJiheDeviceList(JiheDevice jiheDevice)
    {
        return jiheDeviceMapper.selectJiheDeviceList(jiheDevice);
    }

    /**
     * 新增jihe设备
     * 
     * @param jiheDevice jihe设备
     * @return 结果
     */
    @Override
    public int insertJiheDevice(JiheDevice jiheDevice)
    {
        return jiheDeviceMapper.insertJiheDevice(jiheDevice);
    }

    /**
     * 修改jihe设备
     * 
     * @param jiheDevice jihe设备
     * @return 结果
     */
    @Override
    public int updateJiheDevice(JiheDevice jiheDevice)
    {
        return jiheDeviceMapper.updateJiheDevice(jiheDevice);
    }

    /**
     * 批量删除jihe设备
     * 
     * @param ids 需要删除的jihe设备ID
     * @return 结果
     */
    @Override
    public int deleteJiheDeviceByIds(Long[] ids)
    {
        return jiheDeviceMapper.deleteJiheDeviceByIds(ids);
    }

    /**
     * 删除jihe设备信息
     * 
     * @param id jihe设备ID
     * @return 结果
     */
    @Override
    public int deleteJiheDeviceById(Long id)
    {
        return jiheDeviceMapper.deleteJiheDeviceById(id);
    }

    @Override
    public AjaxResult resetDevice(JiheDevice jiheDevice) {
        log.info("resetDevice jiheDevice: {}",jiheDevice);
        JiheDevice jh =new JiheDevice();
        jh.setDeviceCode(jiheDevice.getDeviceCode());
        // A fresh probe holding only the device code is used, so no other field of the argument
        // filters the lookup; if several rows match, only the first is used.
        List<JiheDevice> jiheDevices = jiheDeviceMapper.selectJiheDeviceList(jh);
        if(CollectionUtils.isEmpty(jiheDevices)){
            return AjaxResult.error(500,"没有导入过这个设备");
        }
        JiheDevice jiheDevice1 = jiheDevices.get(0);
        if(jiheDevice1.getStatus()==1){
            return AjaxResult.error(500,"这个设备已作废");
        }
        // A device with no bound user is treated as a successful no-op, not as an error.
        if(jiheDevice1.getUid()==null || jiheDevice1.getUid().equals("")) {
            return AjaxResult.success("用户未激活，无需重置");
        }
        long nowTime= new Date().getTime();
        long expireTime=jiheDevice1.getExpireTime().getTime();
        // Whole days from expiry to now, truncated toward zero, minus 2. For example, 10.5 days
        // before expiry gives -10 - 2 = -12, and 3 days after expiry gives 3 - 2 = 1.
        long _intervalMilli = (nowTime - expireTime)/(24 * 60 * 60 * 1000) - 2;
        log.info("_intervalMilli: {}",_intervalMilli);
        // Any result other than success from the authorization update skips the device change and
        // falls through to the failure response.
        if(resetOrderAndAuth(jiheDevice1.getUid(),_intervalMilli)) {
                // The log is filled before the uid is blanked, so it keeps the uid being removed.
                JiheDeviceLog jiheDeviceLog = new JiheDeviceLog();
                jiheDeviceLog.setDeviceCode(jiheDevice1.getDeviceCode());
                jiheDeviceLog.setUid(jiheDevice1.getUid());
                jiheDevice1.setUid("");
                // The device is saved with an empty uid, and the update count is not checked.
                jiheDeviceMapper.updateJiheDevice(jiheDevice1);

                if(jiheDevice1.getUid()==null || jiheDevice1.getUid()==""){
                    // The log row is written only after the device update has been issued.
                    jiheDeviceLogMapper.insertJiheDeviceLog(jiheDeviceLog);
                    return AjaxResult.success("重置成功");
                }
        }
        return AjaxResult.error(500, "重置失败！");
    }

    @Override
    public AjaxResult insertDevice( InputStream in, String originalFilename) {
        //创建Excel工作簿
        Workbook rwb = null;
        // Read errors and unsupported extensions both end here and give the same format-error
        // response.
        try {
            rwb = getWorkbook(in, originalFilename);
        } catch (Exception e) {
            e.printStackTrace();
            return AjaxResult.error("解析的文件格式有误！");
        }
        //解析x条sn数据
        List<JiheDevice> jiheDeviceList = new ArrayList<>();
        Date date=new Date();
        // Computed once before the loop, so every row of one upload shares the same insert time,
        // batch label and expiry ten calendar years later.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Date now=cal.getTime();
        cal.add(Calendar.YEAR, 10);
        Date addYear=cal.getTime();
        //解析（将表格除开头第一行的其余行数据解析出来）
        Sheet sheet = rwb.getSheetAt(0);
        // Row 0 is the header, and getLastRowNum is the last row's index, so the +1 includes that
        // row; a sheet with only a header inserts nothing.
        for (int i = 1; i < sheet.getLastRowNum() + 1; i++) {
            System.out.println(i + ":" + sheet.getRow(i).getCell(0).toString());
            System.out.println(i + ":" + sheet.getRow(i).getCell(1).toString());

            JiheDevice jiheDevice = new JiheDevice();
            jiheDevice.setChannel(sheet.getRow(i).getCell(0).toString());
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
            // The batch label is the upload time down to milliseconds, so it is identical for, and
            // groups, all rows of one upload.
            jiheDevice.setBatch(simpleDateFormat.format(now));
            jiheDevice.setDeviceCode(sheet.getRow(i).getCell(1).toString());
            jiheDevice.setInsertTime(now);
            jiheDevice.setExpireTime(addYear);
            // Stored as a fixed count, set alongside the ten-year expiry and not computed from it.
            jiheDevice.setDays(3650);
            jiheDeviceList.add(jiheDevice);
            // Rows are inserted one at a time inside the loop, so an exception on a later row
            // stops the loop after earlier rows were already passed to the mapper.
            jiheDeviceMapper.insertJiheDevice(jiheDevice);
        }
        log.info("insertDevice jiheDeviceList: {}",jiheDeviceList);
        return AjaxResult.success();
    }

    //根据文件后缀名得到对应Excel的版本，并相应的创建工作簿
    private Workbook getWorkbook(InputStream inStr, String fileName) throws Exception {
        Workbook wb = null;
        // The extension is taken from the last dot and compared case-sensitively, so "sn.XLSX"
        // matches neither type and throws; a name with no dot makes substring throw, which
        // insertDevice also catches.
        String fileType = fileName.substring(fileName.lastIndexOf("."));
        if (excel2003L.equals(fileType)) {
            wb = new HSSFWorkbook(inStr);  //2003-
        } else if (excel2007U.equals(fileType)) {
            wb = new XSSFWorkbook(inStr);  //2007+
        } else {
            throw new Exception("解析的文件格式有误！");
        }
        return wb;
    }

    /**
     * Sends the uid and day count to AuthRepo with fixed type, business code and title values and
     * an empty pid; days may be negative, for example "-12".
     */
    private boolean resetOrderAndAuth(String uid,long days){
        Map<String,String> map =new HashMap<>();
        map.put("uid",uid);
        map.put("pid","");
        map.put("type", Constants.ORDER_TYPE);
        map.put("bizCode",Constants.BIZ_CODE);
        map.put("title","极盒SN送会员-权限收回");
        map.put("addDays",String.valueOf(days));
        int result=authRepo.updateIaasAuth(map);
        // Only a result of exactly 1 counts as success.
        return result == 1;
    }
}
