/*
 * Static helpers for strings, numbers, stream copying, XML reading and a score scrambling scheme.
 * encryptionScore reorders the score's characters by position, then wraps them in a prefix and
 * suffix interleaved from the public and private keys. LoadData is an AsyncTask whose hooks are
 * all empty.
 */
package com.ellalor.game.paigow_poker.define;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utils {

	/**
	 * Every hook is empty, so executing it directly does nothing; dialog is never assigned here.
	 */
	public static class LoadData extends AsyncTask< String, Void, Void >
	{
		protected ProgressDialog dialog;

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected Void doInBackground( String... params )
		{
			return null;
		}

		@Override
		protected void onPostExecute( Void result )
		{

		}

		protected void initDialog()
		{

		}
	};

	public static boolean checkNullOrEmpty(String str) {
		return (str == null || str.trim().equals(""));
	}

	/**
	 * Returns the parsed value, or defaultVal with a warning logged when parsing fails, e.g. "12a"
	 * or null gives defaultVal.
	 */
	public static int toInt(String strVal, int defaultVal) {
		try{
			defaultVal = Integer.parseInt(strVal);
		}catch (NumberFormatException e) {
			android.util.Log.w("NumberFormatException", "Cannot convert string \"" + strVal +"\" to integer !");
		}

		return defaultVal;
	}

	/**
	 * Left-pads id with zeros to char_num digits: for id 42 and char_num 4, upper starts at 1000,
	 * a zero is added at 1000 and at 100, the loop stops at 10, giving "0042". Ids with more
	 * digits are not cut.
	 */
	public static String idToString(int id, int char_num) {
		if (char_num > 0) {
			int upper = (int) Math.pow(10, char_num - 1);
			String strId = "";
			// stop at 1 so an id of 0 never divides by zero
			for ( ; upper > 1 && id / upper == 0; upper = upper / 10) {
				strId += "0";
			}
			return strId + id;
		}
		return id + "";
	}
	public static String idToString(int id) {
		return idToString(id, 4);
	}
	public static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buf = new byte[1024];
		int len = 0;
		// Both streams are closed, the output first, even when a read or write fails.
		try (is; os) {
			while ((len = is.read(buf)) > 0) {
			    os.write(buf, 0, len);
			}
			os.flush();
		}
	}

	/**
	 * Returns the value of the first child node of the first sTag element, e.g. <score>120</score>
	 * gives "120"; sTag must occur under eElement.
	 */
	public static String getTagValue(String sTag, org.w3c.dom.Element eElement) {
		  org.w3c.dom.NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();

		        org.w3c.dom.Node nValue = nlList.item(0);

		 return nValue.getNodeValue();
		 }

	public static String reverseString(String str) {
		String reverseS = "";
		for (int i = str.length() - 1; i >= 0; i--) {
			reverseS += str.charAt(i);
		}
		return reverseS;
	}

	/**
	 * hh is the 12-hour clock, so 14:05:09 formats as "020509".
	 */
	public static String getCurrentTime() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("hhmmss");
		String formattedDate = df.format(c.getTime());
		return formattedDate.toString();
	}

	/**
	 * Collects characters at even indexes when isEven, else odd ones: "12345" gives "135" or "24".
	 */
	public static String getAllPositioinEven(String score, boolean isEven) {
		String posEven = "";
		for (int i = (isEven ? 0 : 1); i < score.length(); i += 2) {
			posEven += score.charAt(i);
		}

		return posEven;
	}

	/**
	 * Builds two five-character strings from alternating characters, each reversed: date "abcdef"
	 * and key "WXYZ" give "aWcYe" reversed to "eYcWa" and "bXdZf" reversed to "fZdXb". date needs
	 * at least six characters and key at least four.
	 */
	private static String[] getEncryp(String key, String date) {
		String[] encryp = {"", ""};

		String prefix = "";
		prefix += date.charAt(0);
		prefix += key.charAt(0);
		prefix += date.charAt(2);
		prefix += key.charAt(2);
		prefix += date.charAt(4);

		String suffix = "";
		suffix += date.charAt(1);
		suffix += key.charAt(1);
		suffix += date.charAt(3);
		suffix += key.charAt(3);
		suffix += date.charAt(5);

		encryp[0] = reverseString(prefix);
		encryp[1] = reverseString(suffix);

		return encryp;
	}

	/**
	 * Even-index characters then odd-index ones, reversed: "12345" becomes "13524", then "42531".
	 */
	private static String encryptionScoreOgr(String score) {
		String encrypScore = "";
		encrypScore += getAllPositioinEven(score, true);
		encrypScore += getAllPositioinEven(score, false);

		return reverseString(encrypScore);
	}

	public static String encryptionScore(String score, String publicKey, String privateKey) {
		// publicKey fills the date argument and privateKey the key, so publicKey supplies six
		// characters and privateKey four.
		String [] encryp = Utils.getEncryp(privateKey, publicKey);
		String enScore = Utils.encryptionScoreOgr(score);

		return encryp[0] + enScore + encryp[1];
	}
}
