/*
 * Handles app user accounts under /app/user. It covers WeChat login or registration, visitor login
 * by device code, and binding a WeChat account or a mobile number, plus profile reads and edits,
 * friend search, sign-out, account cancellation and a pop-up counter. WeChat endpoints pass the
 * client's code to getWXJsCode2session, which fills a configured code2session URL template, sends
 * a GET and parses the JSON reply for openid and unionid. Mobile binding relies on sendSms having
 * stored a code in Redis under VERIFICATION_CODE_PREFIX plus the number for three minutes. Most
 * endpoints delegate to IAppUserService and return its AjaxResult unchanged.
 */
package com.weltatro.web.controller.user;

import com.alibaba.fastjson.JSONObject;
import com.weltatro.common.annotation.CommonApi;
import com.weltatro.common.constant.BaseConstant;
import com.weltatro.common.core.controller.BaseController;
import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.SmsUtil;
import com.weltatro.common.utils.http.HttpUtils;
import com.weltatro.system.domain.AppUser;
import com.weltatro.system.domain.vo.CheckMobileReq;
import com.weltatro.system.domain.vo.LoginVo;
import com.weltatro.system.service.IAppUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CommonApi
@Api(tags = "用户管理")
@RestController
@RequestMapping("/app/user")
public class UserController extends BaseController {

	/** 日志 */
	private static final Logger log = LoggerFactory.getLogger(UserController.class);

	/**
	 * The secret, appId and client code fill the {SECRET}, {APPID} and {CODE} placeholders of
	 * code2SessionUrl in getWXJsCode2session.
	 */
	@Value("${wx.login.secret}")
	private String secret;

	@Value("${wx.login.appid}")
	private String appId;
	@Value("${wx.login.code2session.url}")
	private String code2SessionUrl;

	@Autowired
	private IAppUserService appUserService;

	/**
	 * Redis is used here only for SMS verification codes, keyed by VERIFICATION_CODE_PREFIX plus
	 * the mobile number.
	 */
	@Autowired
	private RedisTemplate<String, String> redisTemplate;

	/**
	 * 获取详细信息
	 *
	 * @param uid
	 * @return
	 */
	@ApiOperation(value = "获取用户信息", notes = "获取用户信息")
	@GetMapping
	public AjaxResult getInfo(@RequestHeader(name = "uid") String uid) {
		return AjaxResult.success(appUserService.selectAppUserByUid(uid));
	}

	@ApiOperation(value = "通过deviceCode获取用户信息", notes = "通过deviceCode获取用户信息")
	@GetMapping(value = "/deviceCode/{deviceCode}")
	public AjaxResult deviceCode(@PathVariable("deviceCode") String deviceCode) {
		// The user is looked up only by the device code in the path, and this endpoint reads no
		// uid header.
		return appUserService.deviceCode(deviceCode);
	}

	@ApiOperation(value = "通过openId获取用户信息", notes = "通过openId获取用户信息")
	@GetMapping(value = "/code/{code}")
	public AjaxResult openId(@PathVariable("code") String code) {
		// The code is exchanged with WeChat. Both openid and unionid must be present, or error 701
		// is returned and the service is not called. Only the openid is passed on.
		JSONObject wxJsCode2session = getWXJsCode2session(code);
		String wechatId = wxJsCode2session.getString("openid");
		String unionId = wxJsCode2session.getString("unionid");
		System.out.println("unionId : " + unionId + "；unionId : " + unionId);
		if(StringUtils.isBlank(unionId) || StringUtils.isBlank(wechatId)) {
			return AjaxResult.error("701", "openId为空");
		}

		return appUserService.openId(wechatId);
	}

	/**
	 * 获取某个用户信息
	 *
	 * @param uid
	 * @return
	 */
	@ApiOperation(value = "获取用户信息", notes = "获取用户信息")
	@GetMapping(value = "/{otherUid}")
	public AjaxResult getInfoByUid(@RequestHeader(name = "uid") String uid, @PathVariable("otherUid") String otherUid) {
		return AjaxResult.success(appUserService.getUserInfoByUid(uid, otherUid));
	}

	@ApiOperation(value = "朋友搜索", notes = "朋友搜索")
	@GetMapping(value = "/list")
	public AjaxResult list(@RequestHeader(name = "uid") String uid, String search) {
		return appUserService.userSearch(uid, search);
	}

	/**
	 * 修改用户
	 */
	@ApiOperation(value = "修改用户信息", notes = "修改用户信息")
	@PutMapping
	public AjaxResult edit(@RequestHeader(name = "uid") String uid, @RequestBody AppUser appUser) {
		// The header uid replaces any uid in the body, so the update is addressed by the caller's
		// identity.
		appUser.setUid(uid);
		return appUserService.updateAppUser(appUser);
	}

	@ApiOperation(value = "登录/注册", notes = "登录/注册")
	@PostMapping("/loginRegist")
	public AjaxResult loginRegist(@RequestHeader("channelCode") String channelCode,
								  @RequestBody LoginVo loginVo) {
		log.info("loginVo : " + loginVo);
		// Checking the code first means no WeChat request is made with an empty code.
		if(StringUtils.isBlank(loginVo.getCode())) {
			return AjaxResult.error("701", "code为空");
		}

		JSONObject wxJsCode2session = getWXJsCode2session(loginVo.getCode());
		String wechatId = wxJsCode2session.getString("openid");
		String unionId = wxJsCode2session.getString("unionid");
		System.out.println("unionId : " + unionId + "；unionId : " + unionId);
		// A reply that has an openid but no unionid is rejected with 701, the same as a reply that
		// has neither.
		if(StringUtils.isBlank(unionId) || StringUtils.isBlank(wechatId)) {
			return AjaxResult.error("701", "openId为空");
		}

		// The WeChat ids and the channelCode header are copied into loginVo, so the service gets a
		// single object for login or registration.
		loginVo.setOpenId(wechatId);
		loginVo.setUnionId(unionId);
		loginVo.setChannelCode(channelCode);

		return appUserService.userLoginOrRegist(loginVo);
	}


	@ApiOperation(value = "游客登录/注册", notes = "游客登录/注册")
	@PostMapping("/visitorLoginRegist")
	public AjaxResult visitorLoginRegister(@RequestHeader("channelCode") String channelCode,
									@RequestBody LoginVo loginVo) {
		// Visitor login needs only a device code and makes no WeChat call.
		if(StringUtils.isBlank(loginVo.getDeviceCode())) {
			return AjaxResult.error("701", "deviceCode为空");
		}

		loginVo.setChannelCode(channelCode);

		return appUserService.deviceLoginOrRegist(loginVo);
	}

	@ApiOperation(value = "绑定微信号", notes = "绑定微信接口")
	@PostMapping("/bindWx")
	public AjaxResult wechartBind(@RequestHeader(name = "uid") String uid, @RequestBody LoginVo loginVo) {
		if (StringUtils.isBlank(loginVo.getCode())) {
			return AjaxResult.error("701", "code为空");
		}
		// The openid and unionid are copied as returned, together with the header uid, before the
		// service binds them.
		JSONObject wxJsCode2session = getWXJsCode2session(loginVo.getCode());
		String wechatId = wxJsCode2session.getString("openid");
		String unionId = wxJsCode2session.getString("unionid");
		loginVo.setOpenId(wechatId);
		loginVo.setUnionId(unionId);
		loginVo.setUid(uid);
		return appUserService.wechartBind(loginVo);
	}

	@ApiOperation(value = "获取手机号验证码", notes = "获取手机号验证码")
	@GetMapping(value = "/verificationCode/{mobileNo}")
	public AjaxResult verificationCode(@PathVariable("mobileNo") String mobileNo) {
		return sendSms(mobileNo);
	}

	@ApiOperation(value = "绑定手机号", notes = "绑定手机号")
	@PostMapping("/mobileNo/bind")
	public AjaxResult mobileNoBind(@RequestHeader(name = "uid") String uid, @RequestBody CheckMobileReq bindReq) {
		String code = bindReq.getCode();
		String mobile = bindReq.getMobile();
		if(StringUtils.isBlank(code) || StringUtils.isBlank(mobile)) {
			return AjaxResult.error("参数错误");
		}

		// A blank cached value means no code was sent for this number or it has expired after
		// three minutes. That case gives a generic error, while a wrong code gives 601.
		String cacheCode = redisTemplate.opsForValue().get(BaseConstant.VERIFICATION_CODE_PREFIX + mobile);
		if(StringUtils.isBlank(cacheCode)) {
			return AjaxResult.error();
		}

		if(!Objects.equals(code, cacheCode)) {
			return AjaxResult.error(601, "验证码错误");
		}

		// bindReq.getMobile() is the same mobile checked above, so the number bound is the one the
		// code was sent to.
		return appUserService.mobileNoBind(uid, bindReq.getMobile());
	}

	@ApiOperation(value = "退出登录", notes = "退出登录")
	@GetMapping(value = "/quit")
	public AjaxResult quit(String deviceCode, @RequestHeader(name = "uid") String uid) {
		log.info("quit deviceCode : {}", deviceCode);
		return appUserService.quit(deviceCode, uid);
	}

	@ApiOperation(value = "注销账号", notes = "注销账号")
	@GetMapping(value = "/logout")
	public AjaxResult logout(@RequestHeader(name = "uid") String uid) {
		log.info("logoff : {}", uid);
		return appUserService.logout(uid);
	}

	@ApiOperation(value = "更新弹框次数", notes = "更新弹框次数")
	@GetMapping(value = "/updatePopNumber")
	public AjaxResult updatePopNumber(@RequestHeader(name = "uid") String uid) {
		log.info("updatePopNumber : {}", uid);
		return appUserService.updatePopNumber(uid);
	}


	/**
	 * 获取验证码（验证码只发到手机，不在应答中返回）
	 * @param mobileNo
	 * @return
	 */
	private AjaxResult sendSms(String mobileNo) {
		// An unexpired cached code short-circuits: success is returned without sending another SMS
		// and without resetting the timer. For example, a request at minute 0 stores a code valid
		// until minute 3. A repeat at minute 1 sends nothing, and the first code still expires at
		// minute 3.
		String code = redisTemplate.opsForValue().get(BaseConstant.VERIFICATION_CODE_PREFIX + mobileNo);
		if(StringUtils.isNotBlank(code)) {
			return AjaxResult.success();
		}

		// The code is cached only if SmsUtil returns a non-blank value. Otherwise the caller gets
		// an error, nothing is stored, and a later request tries to send again.
		String smsCode = SmsUtil.sendSms(mobileNo);
		if(StringUtils.isNotBlank(smsCode)) {
			redisTemplate.opsForValue().set(BaseConstant.VERIFICATION_CODE_PREFIX + mobileNo, smsCode,
					3, TimeUnit.MINUTES);
			return AjaxResult.success();
		}

		return AjaxResult.error();
	}

	private JSONObject getWXJsCode2session(String code) {
		// String.replace substitutes the placeholders literally, so the configured URL must
		// contain {APPID}, {SECRET} and {CODE} spelled exactly that way.
		String requestUrl = code2SessionUrl.replace("{APPID}", appId)
				.replace("{SECRET}", secret)
				.replace("{CODE}", code);
		// the logged URL keeps the {SECRET} placeholder so the app secret never reaches the log
		log.info("find wx access token requestUrl==" + code2SessionUrl.replace("{APPID}", appId)
				.replace("{CODE}", code));
		// Callers judge the outcome only by whether openid and unionid are present in the parsed
		// reply.
		String response = HttpUtils.doRequest(requestUrl, "GET");
		log.info("get loginRegister resp : {}", response);
		return JSONObject.parseObject(response);
	}
}
