package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

/**
 * Serializable user data; the String constructor fills it from a user XML reply through
 * UserInfoHandler.
 */
public class Product implements Serializable {
	private String nickname = null;
	private String code = null;
	private String tag = null;
	private String remark;

	public Product() {
	}

	/**
	 * Parses str in the platform default charset. Any setup or parse failure, including a
	 * non-numeric Currency, is rethrown as ModelException. Fields the XML lacks keep their
	 * defaults.
	 */
	public Product(String str) throws ModelException {
		ByteArrayInputStream financeInputStream = new ByteArrayInputStream(
				str.getBytes());
	
		try {
			// Get A SAX Parser Factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			OrderList.disableExternalEntities(spf);
			// Get A New SAX Parser
			SAXParser sp = spf.newSAXParser();

			UserInfoHandler handler = new UserInfoHandler(this);

			// Parse The Inputstream
			sp.parse(financeInputStream, handler);
		} catch (Exception e) {
			throw new ModelException(e);
		} finally {

			// Always non-null here; closing a ByteArrayInputStream has no effect, so a failure is
			// ignored.
			if (financeInputStream != null) {
				try {
					financeInputStream.close();
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * client, host and information stay null unless the XML has the matching element.
	 */
	ClientUpdate client;

	public ClientUpdate getClient() {
		return client;
	}

	public void setClient(ClientUpdate client) {
		this.client = client;
	}

	NamedCount host;

	/**
	 * @return the host
	 */
	public NamedCount getHost() {
		return host;
	}

	Label information;

	/**
	 * @return the information
	 */
	public Label getInformation() {
		return information;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param Id
	 *            the id to set
	 */
	public void setId(String Id) {
		this.id = Id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	private String passwd;

	/**
	 * @return the passwd
	 */
	public String getPasswd() {
		return passwd;
	}

	/**
	 * @param passwd
	 *            the passwd to set
	 */
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	String status;

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	String email;

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Parsed as a float from the user element's Currency attribute; 0 when absent.
	 */
	float currency;

	/**
	 * @return the currency
	 */
	public float getCurrency() {
		return currency;
	}

	/**
	 * @param currency
	 *            the currency to set
	 */
	public void setCurrency(float currency) {
		this.currency = currency;
	}

	String id;
	String name;

	@Override
	public String toString() {
		// Nickname, code, tag, remark and the nested objects are left out of this text.
		return "id=" + id + "; name=" + name + "; passwd=" + passwd
				+ "; status=" + status + "; email=" + email + "; currency="
				+ currency;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag
	 *            the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
