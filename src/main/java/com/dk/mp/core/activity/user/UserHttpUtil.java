/*
 * Static wrappers around HttpClientUtil for the user endpoints: login, fetching a user, logout,
 * profile update and session check. Each call reads the "jsonp" object from the reply (logout
 * reads "json") and treats code 200 as success. Every method catches all exceptions, so a failure
 * comes back as a return value instead of a throw. Login also stores the session id from the reply
 * through CoreSharedPreferencesHelper.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;

import com.dk.mp.core.R;
import com.dk.mp.core.entity.Login;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserHttpUtil {
	/*
	 * 登录 paras ： 用户名 密码
	 *
	 * 结果： Login的对象 如果登录成功 User 里get到对象 如果登录失败 根据error的值判断登录失败的内容
	 */
	public static Login login(Context context, String uid, String psw) {
		// Never returns null. On success the Login holds a User built from the given credentials
		// plus photo and userName from data, and the reply's msg is saved as the session id. Any
		// other code sets login_error; a null reply or any exception sets server_fail.
		Login login = new Login();
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("user", uid);
			map.put("psw", psw);
			JSONObject reply = HttpClientUtil.getJsonByPost(context, "login", map);
			if (reply != null) {
				JSONObject json = reply.getJSONObject("jsonp");
				if ((json.getInt("code")) == 200) {
					User user = new User();
					user.setIdUser(uid);
					user.setPsw(psw);
					user.setPhoto(json.getJSONObject("data").getString("photo"));
					user.setNameUser(json.getJSONObject("data").getString("userName"));

					login.setUser(user);
					String idSession = json.getString("msg");
					CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(context);
					helper.setIdSession(idSession);
				} else {
					login.setError(context.getResources().getString(R.string.login_error));
				}
			} else {
				login.setError(context.getResources().getString(R.string.server_fail));
			}
		} catch (Exception e) {
			e.printStackTrace();
			login.setError(context.getResources().getString(R.string.server_fail));
		}
		return login;

	}

	/*
	 * 获取用户信息 paras： idUser 用户名
	 *
	 * 结果： 一个User对象
	 */
	public static User getUser(Context context, String idUser) {
		// Stays null unless the code is 200; then UserManager.getUser converts the data object,
		// replacing the empty User made just before.
		User user = null;
		try {
			JSONObject reply = HttpClientUtil.getJsonByGet(context, "home/homeService/getUser?idUser=" + idUser);
			Logger.info("getUser " + reply.toString());
			if (reply != null) {
				JSONObject json = reply.getJSONObject("jsonp");
				if ((json.getInt("code")) == 200) {
					user = new User();

					Logger.info("login   ok ");

					user = UserManager.getUser(json.getJSONObject("data"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/*
	 * 登出 paras： 无
	 */
	public static boolean loginOut(Context context) {
		try {
			JSONObject reply = HttpClientUtil.getJsonByGet(context, "logout");
			// Cookies are cleared right after the logout request, whatever the reply; true comes
			// back only for code 200 under the "json" key.
			HttpClientUtil.clearCookies();
			Logger.info("loginOut    " + reply.toString());
			if (reply != null) {
				JSONObject json = reply.getJSONObject("json");
				if ((json.getInt("code")) == 200) {
					return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * 修改用户信息 paras: User类型的对象
	 * 结果： 成功返回null，失败返回错误信息
	 */
	public static String modifyUser(Context context, User user) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id_photo", user.getPhoto());

		map.put("useName", user.getNameUse());
		map.put("nick", user.getNickName());
		// Birthday is sent only when set, passed to TimeUtils.format with the patterns
		// "yyyy年MM月dd日" and "yyyy-MM-dd"; the other fields are put even when null.
		if (user.getBirthday() != null) {
			String toFormat = "yyyy-MM-dd";
			String fromFormat = "yyyy年MM月dd日";
			String birthday = TimeUtils.format(user.getBirthday(), fromFormat, toFormat);
			map.put("birthday", birthday);
		}
		map.put("email", user.getEmail());
		map.put("qq", user.getQq());
		map.put("mobile", user.getMobile());
		map.put("sex", user.getSex());
		try {
			// Returns null on code 200, the server's msg for any other code, and the fixed failure
			// text when the reply is null or an exception occurs.
			JSONObject reply = HttpClientUtil.getJsonByPost(context, "home/homeService/modifyUser", map);
			if (reply != null) {
				if (reply.getJSONObject("jsonp").getInt("code") == 200) {
					return null;
				}
				return reply.getJSONObject("jsonp").getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "修改失败";
	}

	/**
	 * 检测是否登录
	 * @param context 上下文
	 * @return true是登录
	 */
	public static boolean checkLogin(Context context) {
		try {
			Map<String, String> map = new HashMap<String, String>();

			// Posts an empty form; true only when jsonp.data is boolean true, and false on a null
			// reply, any other value or an exception.
			JSONObject reply = HttpClientUtil.getJsonByPost(context, "/home/homeService/checkLogin", map);

			if (reply != null) {
				Logger.info(reply.getJSONObject("jsonp").getBoolean("data") + "");
				if (reply.getJSONObject("jsonp").getBoolean("data") == true) {
					return true;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
