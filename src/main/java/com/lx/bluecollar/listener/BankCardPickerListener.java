package com.lx.bluecollar.listener;

/** A screen picking a row of its list (bank cards, cities, records). */
public interface BankCardPickerListener extends ItemClickListener {
}
