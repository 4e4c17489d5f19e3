/*
 * Plain bean for one goods order: payment, goods and pricing details, plus two fields that point
 * back to the message the order came from. Unlike the access status and token code models, none of
 * its fields carry Insertable or Updatable markers.
 */
package com.braletor.receiver.youzan.model.dbto.paas;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;

import java.util.Date;

public class YouzanGoodsOrderDbto extends AbstractDbtoEntity {

	private static final long serialVersionUID = 4936284680074084199L;

	private Date payDate;

	private String orderNo;

	private Integer siteId;

	private String goodsKey;

	private String goodsName;

	/**
	 * Held independently of pieceNum and piecePrice; no method here derives any of the three from
	 * the others.
	 */
	private Integer orderPrice;

	private Integer pieceNum;

	private Integer piecePrice;

	/**
	 * Spelled sourse in the field and accessor names alike, so the bean property is
	 * sourseMessageId; renaming only one side breaks the getter and setter pairing.
	 */
	private Integer sourseMessageId;

	private String sourseYouzanMessageKey;

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Integer getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(Integer orderPrice) {
		this.orderPrice = orderPrice;
	}

	public Integer getPieceNum() {
		return pieceNum;
	}

	public void setPieceNum(Integer pieceNum) {
		this.pieceNum = pieceNum;
	}

	public Integer getPiecePrice() {
		return piecePrice;
	}

	public void setPiecePrice(Integer piecePrice) {
		this.piecePrice = piecePrice;
	}

	public Integer getSourseMessageId() {
		return sourseMessageId;
	}

	public void setSourseMessageId(Integer sourseMessageId) {
		this.sourseMessageId = sourseMessageId;
	}

	public String getSourseYouzanMessageKey() {
		return sourseYouzanMessageKey;
	}

	public void setSourseYouzanMessageKey(String sourseYouzanMessageKey) {
		this.sourseYouzanMessageKey = sourseYouzanMessageKey;
	}

	public String getGoodsKey() {
		return goodsKey;
	}

	public void setGoodsKey(String goodsKey) {
		this.goodsKey = goodsKey;
	}

}
