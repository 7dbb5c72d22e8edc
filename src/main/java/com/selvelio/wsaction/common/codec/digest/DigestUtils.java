package com.selvelio.wsaction.common.codec.digest;

import org.apache.commons.codec.binary.Base64;

/**
 * 消息摘要工具。
 * 生成指定字符串（或其它类型数据）的消息摘要工具类。
 */
public class DigestUtils extends org.apache.commons.codec.digest.DigestUtils {
	/**
	 * 计算指定字节数组的消息摘要，并将其消息摘要由二进制表示为Base64格式的文本。
	 * 注：本方法基于 MD5 算法生成消息摘要。
	 *
	 * @param   data    指定的字节数组。
	 * @return  返回指定字节数组的消息摘要的Base64格式文本。
	 */
	public static String md5Base64(byte [] data) {
		// MD5 gives 16 bytes, which Base64-encode unchunked to 24 characters ending in "==".
		return new String(Base64.encodeBase64(md5(data)));
	}

	/**
	 * 计算指定字符串的消息摘要，并将其消息摘要由二进制表示为Base64格式的文本。
	 * 注：本方法基于 MD5 算法生成消息摘要。
	 *
	 * @param   data    指定的字符串。
	 * @return  返回指定字符串的消息摘要的Base64格式文本。
	 */
	public static String md5Base64(String data) {
		// commons-codec converts the string to bytes as UTF-8 before hashing.
		return new String(Base64.encodeBase64(md5(data)));
	}

	/**
	 * 计算指定字节数组的消息摘要，并将其消息摘要由二进制表示为Base64格式的文本。
	 * 注：本方法基于 SHA1 算法生成消息摘要。
	 *
	 * @param   data    指定的字节数组。
	 * @return  返回指定字节数组的消息摘要的Base64格式文本。
	 */
	public static String shaBase64(byte [] data) {
		// SHA-1 gives 20 bytes, which encode to 28 Base64 characters ending in one "=".
		return new String(Base64.encodeBase64(sha(data)));
	}

	/**
	 * 计算指定字符串的消息摘要，并将其消息摘要由二进制表示为Base64格式的文本。
	 * 注：本方法基于 SHA1 算法生成消息摘要。
	 *
	 * @param   data    指定的字符串。
	 * @return  返回指定字符串的消息摘要的Base64格式文本。
	 */
	public static String shaBase64(String data) {
		return new String(Base64.encodeBase64(sha(data)));
	}
	
	/**
	 * 打印示例字符串的 MD5 摘要（十六进制文本）。
	 */
	public static void main(String [] args) {
		try {
			String strPwd = "a";
			
			// Prints 32 lowercase hex characters, not Base64.
			String strDigest = DigestUtils.md5Hex(strPwd);
			System.out.println(strDigest);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
