/*
 * Offers two device endpoints under /cms/jihe: one resets a device described in the JSON body, and
 * the other imports device data from an uploaded file. Both hand their work to IJiheDeviceService
 * and return its AjaxResult as is, without any BaseController wrapping.
 */
package com.weltatro.web.controller.cms;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.system.domain.JiheDevice;
import com.weltatro.system.service.IJiheDeviceService;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/cms/jihe")
public class CmsJiheController {

    @Autowired
    private IJiheDeviceService jiheDeviceService;
    @PutMapping("/resetDevice")
    public AjaxResult resetDevice(@RequestBody JiheDevice jiheDevice) {
        // The service builds the whole response, so the success or error content comes from there.
        return jiheDeviceService.resetDevice(jiheDevice);
    }

    /**
     * 导入device数据
     */
    @PostMapping("/insertDevice")
    public AjaxResult insertDevice(@RequestParam("file") MultipartFile file) {
        InputStream in = null;
        // An empty upload is rejected with an error before any stream is opened or the service is
        // called.
        if (file.isEmpty()) {
            return AjaxResult.error("上传文件失败");
        }
        try {
            in = file.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The original file name is passed along with the stream.
        return jiheDeviceService.insertDevice(in,file.getOriginalFilename());
    }
}
