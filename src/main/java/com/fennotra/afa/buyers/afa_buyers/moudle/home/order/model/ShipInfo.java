package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.KDFlowPass;

import java.util.List;

/**
 * One shipment row of the logistics screen: the shipment record and its courier path, once known.
 */
public class ShipInfo {
    private ShipingInfoModel ship;
    private List<KDFlowPass> list;

    public ShipingInfoModel getShip() {
        return ship;
    }

    public void setShip(ShipingInfoModel ship) {
        this.ship = ship;
    }

    public List<KDFlowPass> getList() {
        return list;
    }

    public void setList(List<KDFlowPass> list) {
        this.list = list;
    }
}
