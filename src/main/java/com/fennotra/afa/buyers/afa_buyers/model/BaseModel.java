/*
 * Empty base class that declares no fields, methods or constructors.
 */
package com.fennotra.afa.buyers.afa_buyers.model;

public class BaseModel {

}
