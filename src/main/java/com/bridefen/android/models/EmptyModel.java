/*
 * Type with no fields or methods; it carries no data at all.
 */
package com.bridefen.android.models;

public class EmptyModel {
}
