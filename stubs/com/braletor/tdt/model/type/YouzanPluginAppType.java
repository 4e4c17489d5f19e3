// Stand-in for the maker's framework, which cannot be had: the plugin app types, stored by name.
package com.braletor.tdt.model.type;

public enum YouzanPluginAppType {
	TOOL, APP
}
