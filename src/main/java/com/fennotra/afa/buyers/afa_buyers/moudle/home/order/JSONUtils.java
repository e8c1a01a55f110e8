/*
 * Turns server order JSON objects into model objects: full order detail, order list rows and
 * shipment records. Each parser reads every expected key with getString or getJSONArray and builds
 * a list of goods from the nested array, flattening each item's specs object into strings. It then
 * passes everything to the model's constructor by position. A JSONException from any missing or
 * mistyped key, at the top level or inside any goods item, is caught and printed, and the method
 * returns null rather than a partial model, so callers must check for null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.GoodsDetailModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderDetailModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShippingGoodsModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

	/**
	 * Parses a full order; apart from orderTransType every key is required, including goodsList
	 * and each item's specs object.
	 */
	public static OrderDetailModel getOrderDetailModelFromJSON(JSONObject result){
		OrderDetailModel model =null;
		
		try {
			String orderId = result.getString("orderId");
			// orderTransType is the only optional key here; when it is absent the model receives
			// an empty string.
			String orderTransType =  "";
			if(result.has("orderTransType")){
				orderTransType = result.getString("orderTransType");
			}
			
			String status = result.getString("status");
			String statusDesc = result.getString("statusDesc");
			String platTitle = result.getString("platTitle");
			String proStyleNum = result.getString("proStyleNum");
			String proNum = result.getString("proNum");
			String isRemindSend = result.getString("isRemindSend");
			String timeLeft = result.getString("timeLeft");
			String totalPrice = result.getString("totalPrice");
			String productPrice = result.getString("productPrice");
			String tranFee = result.getString("tranFee");
			String changeTotalPrice = result.getString("changeTotalPrice");
			String areaId = result.getString("areaId");
			String cityId = result.getString("cityId");
			String provinceId = result.getString("provinceId");
			String shipName = result.getString("shipName");
			String shipMobile = result.getString("shipMobile");
			String shipAddress = result.getString("shipAddress");
			String delivery = result.getString("delivery");
			String buyerRemark = result.getString("buyerRemark");
			String sellerRemark = result.getString("sellerRemark");
			String shipOrderNo = result.getString("shipOrderNo");
			String addTime = result.getString("addTime");
			String finishTime = result.getString("finishTime");
			String payTime = result.getString("payTime");
			String isPay = result.getString("isPay");
			String payType = result.getString("payType");
			String cancel_reason = result.getString("cancel_reason");
			String orderRefundTime = result.getString("orderRefundTime");
			String OrderRefundReason = result.getString("OrderRefundReason");
			String couponPrice = result.getString("couponPrice");
			String couponId = result.getString("couponId");
			String couponName = result.getString("couponName");
			String isComment = result.getString("isComment");
			String wholeSaleRule = result.getString("wholeSaleRule");
			String platId = result.getString("platId");
			ArrayList<GoodsDetailModel> goodsList = new ArrayList<GoodsDetailModel>();
			JSONArray array = result.getJSONArray("goodsList");
			// Goods keep the order of the goodsList array; j holds the length so it is read once.
			for(int i = 0,j=array.length();i<j;i++){
				JSONObject goods_obj = array.getJSONObject(i);
				String productId = goods_obj.getString("productId");
				String goodsId = goods_obj.getString("goodsId");
				String isSend = goods_obj.getString("isSend");
				String price = goods_obj.getString("price");
				String proName = goods_obj.getString("proName");
				String thumb = goods_obj.getString("thumb");
				String goods_exist = goods_obj.getString("goods_exist");
				String goodsSn = goods_obj.getString("goodsSn");
				String goodsNum = goods_obj.getString("goodsNum");
				JSONObject obj_array = goods_obj.getJSONObject("specs");
				// Each spec entry becomes its key followed directly by its value, with no
				// separator: {"size":"XL","colour":"red"} gives "sizeXL" and "colourred", in the
				// order keys() returns them; an empty specs object gives an empty list.
				Iterator iterator = obj_array.keys();
				ArrayList<String> specs = new ArrayList<String>();
				while (iterator.hasNext()) {
					String color = iterator.next().toString();
					String spec = obj_array.getString(color);
					specs.add(color + spec);
				}
				GoodsDetailModel goodModel = new GoodsDetailModel(specs, productId, goodsId, isSend, price, proName, thumb, goods_exist, goodsSn, goodsNum);
				goodsList.add(goodModel);
			}
			
			// All values are Strings apart from goodsList, so the argument order must match
			// OrderDetailModel's constructor exactly; a swap of two strings would still compile.
			model = new OrderDetailModel(orderTransType, orderId, status, statusDesc, platTitle, proStyleNum, proNum, isRemindSend, timeLeft, totalPrice,
					productPrice, tranFee, changeTotalPrice, areaId, cityId, provinceId, shipName, shipMobile, shipAddress, delivery, buyerRemark, sellerRemark,
					shipOrderNo, addTime, finishTime, payTime, isPay, payType, goodsList, cancel_reason, orderRefundTime, OrderRefundReason, couponPrice, couponId, couponName, isComment, wholeSaleRule,platId);
			
		} catch (JSONException e) {
			// Any failure leaves model null and discards the goods parsed so far.
			e.printStackTrace();
		}
		return model;
	}
	
	
	/**
	 * Parses one order-list row: a smaller set of required keys, no optional ones, and the same
	 * goodsList and specs handling as the detail parser.
	 */
	public static OrderModel getOrderListModelFromJSON(JSONObject result){
		OrderModel model = null;
		
		try {
			String orderId = result.getString("orderId");
			String status = result.getString("status");
			String statusDesc = result.getString("statusDesc");
			String proStyleNum = result.getString("proStyleNum");
			String proNum = result.getString("proNum");
			String isRemindSend = result.getString("isRemindSend");
			String timeLeft = result.getString("timeLeft");
			String isComment = result.getString("isComment");
			String totalPrice = result.getString("totalPrice");
			ArrayList<GoodsDetailModel> goodsList = new ArrayList<GoodsDetailModel>();
			JSONArray array = result.getJSONArray("goodsList");
			for(int i = 0,j=array.length();i<j;i++){
				JSONObject goods_obj = array.getJSONObject(i);
				String productId = goods_obj.getString("productId");
				String goodsId = goods_obj.getString("goodsId");
				String isSend = goods_obj.getString("isSend");
				String price = goods_obj.getString("price");
				String proName = goods_obj.getString("proName");
				String thumb = goods_obj.getString("thumb");
				String goods_exist = goods_obj.getString("goods_exist");
				String goodsSn = goods_obj.getString("goodsSn");
				String goodsNum = goods_obj.getString("goodsNum");
				JSONObject obj_array = goods_obj.getJSONObject("specs");
				Iterator iterator = obj_array.keys();
				ArrayList<String> specs = new ArrayList<String>();
				while (iterator.hasNext()) {
					String color = iterator.next().toString();
					String spec = obj_array.getString(color);
					specs.add(color + spec);
				}
				GoodsDetailModel goodModel = new GoodsDetailModel(specs, productId, goodsId, isSend, price, proName, thumb, goods_exist, goodsSn, goodsNum);
				goodsList.add(goodModel);
			}
			
			// totalPrice is read before goodsList but passed last, after goodsList, in the order
			// OrderModel's constructor takes them.
			model = new OrderModel(orderId, status, statusDesc,proStyleNum, proNum, isRemindSend, timeLeft, isComment, goodsList, totalPrice);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	
	/**
	 * Parses one shipment record; all nineteen top-level string keys and the orderShipGoods array
	 * are required.
	 */
	public static ShipingInfoModel getOrderShipingInfoModelFromJSON(JSONObject result){
		ShipingInfoModel model = null;
		try {
			String id = result.getString("id");
			String orderId = result.getString("orderId");
			String shipOrderNo = result.getString("shipOrderNo");
			String shipCompanyId = result.getString("shipCompanyId");
			String createTime = result.getString("createTime");
			String updateTime = result.getString("updateTime");
			String type = result.getString("type");
			String operatorId = result.getString("operatorId");
			String operatorName = result.getString("operatorName");
			String platId = result.getString("platId");
			String remark = result.getString("remark");
			String pickupTime = result.getString("pickupTime");
			String shipCompanyName = result.getString("shipCompanyName");
			String shipping_style_count = result.getString("shipping_style_count");
			String shipping_goods_count = result.getString("shipping_goods_count");
			String shippinfo = result.getString("shippinfo");
			String pickupInfo = result.getString("pickupInfo");
			String shippStatus = result.getString("shippStatus");
			String otherCompany = result.getString("otherCompany");
			
			ArrayList<ShippingGoodsModel> orderShipGoods =new ArrayList<ShippingGoodsModel>();
			JSONArray goods = result.getJSONArray("orderShipGoods");
			for(int i = 0,j = goods.length();i<j;i++){
				// A new specs list is made for each item, so each ShippingGoodsModel gets its own
				// list.
				ArrayList<String> specs_good = new ArrayList<String>();
				JSONObject obj = goods.getJSONObject(i);
				String objectId = obj.getString("objectId");
				String goodsId = obj.getString("goodsId");
				// Shipment goods use goods_name where the order parsers use proName; productId,
				// isSend and goods_exist are not read here.
				String goods_name = obj.getString("goods_name");
				String goods_sn = obj.getString("goodsSn");
				String goods_num = obj.getString("goodsNum");
				String goods_price = obj.getString("price");
				String goods_img = obj.getString("thumb");
				JSONObject obj_array = obj.getJSONObject("specs");
				Iterator iterator_good = obj_array.keys();
				while (iterator_good.hasNext()) {
					String color = iterator_good.next().toString();
					String spec = obj_array.getString(color);
					specs_good.add(color + spec);
				}
				
				// The eighth and ninth constructor arguments are always empty strings, since no
				// JSON key feeds them.
				ShippingGoodsModel goodModel = new ShippingGoodsModel(objectId, goodsId, goods_name, goods_sn, goods_num, goods_price, goods_img, "", "", specs_good);
				orderShipGoods.add(goodModel);
			}
			
			model = new ShipingInfoModel(id, orderId,shipOrderNo, shipCompanyId, createTime, updateTime, type, operatorId, operatorName,
					platId, remark, pickupTime, shipCompanyName, shipping_style_count, shipping_goods_count, shippinfo, pickupInfo, shippStatus, otherCompany, orderShipGoods);
		} catch (JSONException e) {
			// A missing key at any level ends parsing here and the method returns null.
			e.printStackTrace();
		}
		return model;
	}
	
}
