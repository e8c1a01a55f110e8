/*
 * Fills the fields of a HeaderVH by id from the header view it was bound with, and unbind sets
 * them all back to null. The radio group, the self-take button and the address, add-address and
 * pickup-contact layouts bound here are the views PlaceOrderActivity shows and hides when the user
 * switches between delivery and self-take. The address text views and the two pickup contact
 * inputs bound here are what the activity fills and reads when showing an address or submitting a
 * self-take order.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class PlaceOrderActivity$HeaderVH$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PlaceOrderActivity.HeaderVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: an id missing from the header layout, or a view of a different type
   * than its field, throws during binding with the quoted field name in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_error, "field 'mAddressError'");
    target.mAddressError = finder.castView(view, R.id.address_error, "field 'mAddressError'");
    // The activity hides this button when a cart response does not allow pickup.
    view = finder.findRequiredView(source, R.id.self_take, "field 'selfTake'");
    target.selfTake = finder.castView(view, R.id.self_take, "field 'selfTake'");
    view = finder.findRequiredView(source, R.id.add_address_layout, "field 'addAddressLayout'");
    target.addAddressLayout = finder.castView(view, R.id.add_address_layout, "field 'addAddressLayout'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'mAddAddress'");
    target.mAddAddress = finder.castView(view, R.id.add_address, "field 'mAddAddress'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.subscribe_name, "field 'subscribeName'");
    target.subscribeName = finder.castView(view, R.id.subscribe_name, "field 'subscribeName'");
    view = finder.findRequiredView(source, R.id.subscribe_phone, "field 'subscribePhone'");
    target.subscribePhone = finder.castView(view, R.id.subscribe_phone, "field 'subscribePhone'");
    view = finder.findRequiredView(source, R.id.self_take_layout, "field 'selfTakeLayout'");
    target.selfTakeLayout = finder.castView(view, R.id.self_take_layout, "field 'selfTakeLayout'");
    view = finder.findRequiredView(source, R.id.group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.group, "field 'mGroup'");
  }

  /**
   * After unbind every field is null, so the holder must not be used for view updates again.
   */
  @Override public void unbind(T target) {
    target.mAddressError = null;
    target.selfTake = null;
    target.addAddressLayout = null;
    target.mAddAddress = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.addressLayout = null;
    target.subscribeName = null;
    target.subscribePhone = null;
    target.selfTakeLayout = null;
    target.mGroup = null;
  }
}
