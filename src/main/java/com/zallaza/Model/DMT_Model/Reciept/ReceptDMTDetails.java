package com.zallaza.Model.DMT_Model.Reciept;

/** One txn_details row of a DMT receipt; the app reads no member of it yet. */
public class ReceptDMTDetails {
}
