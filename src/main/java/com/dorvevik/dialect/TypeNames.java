/*
 * Maps a type code to a type-name template, either a single default name or a set of names keyed
 * by capacity. The sized lookup takes the smallest capacity that fits the requested length and
 * otherwise falls back to the default. It then fills the $l, $p and $s placeholders with the
 * length, precision and scale. Names must be registered through put before any lookup.
 */
package com.dorvevik.dialect;

import com.dorvevik.DorvevikException;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Contains a mapping for Java Types defined in java.sql.Types to a Dialect specific representation.
 *
 * @see java.sql.Types
 */
public class TypeNames {
	private Map<Integer, String> defaults = new HashMap<Integer, String>();
	/**
	 * Per type code, a TreeMap sorted by ascending capacity, so iteration visits the smallest
	 * capacity first.
	 */
	private Map<Integer, Map<Long, String>> weighted = new HashMap<Integer, Map<Long, String>>();

	public String get( int code) throws DorvevikException {
		final String result = defaults.get( code );
		if ( result == null ) {
			// An unregistered code throws instead of returning null.
			throw new DorvevikException( "No Dialect mapping for JDBC type: " + code );
		}
		return result;
	}

	public String get( int code, long length, int precision, int scale) throws DorvevikException {
		final Map<Long, String> map = weighted.get( code );
		if ( map != null && map.size() > 0 ) {
			// iterate entries ordered by capacity to find first fit
			for ( Map.Entry<Long, String> entry : map.entrySet() ) {
				// E.g. capacities 255 and 4000 with length 300: 255 is skipped and the name for
				// 4000 is chosen.
				if ( length <= entry.getKey() ) {
					return replace( entry.getValue(), length, precision, scale );
				}
			}
		}
		// A length above every capacity, or a code with no weighted names, uses the default, which
		// throws DorvevikException if none is set.
		return replace( get( code ), length, precision, scale );
	}

	private static String replace(String type, long size, int precision, int scale) {
		// Only the first occurrence of each placeholder is replaced, e.g. "decimal($p,$s)" with
		// precision 10 and scale 2 becomes "decimal(10,2)".
		type = replaceOnce( type, "$s", Integer.toString( scale ) );
		type = replaceOnce( type, "$l", Long.toString( size ) );
		type = replaceOnce( type, "$p", Integer.toString( precision ) );
		return type;
	}

	public void put(int code, long capacity, String name) {
		Map<Long, String> map = weighted.get( code );
		if ( map == null ) {
			map = new TreeMap<Long,String>();
			weighted.put( code, map );
		}
		// Putting the same capacity twice for a code overwrites the earlier name.
		map.put( capacity, name );
	}

	public void put(int code, String name) {
		defaults.put( code, name );
	}

	static String replaceOnce(String template, String placeholder, String replacement) {
		if ( template == null ) {
			// A null template passes through as null, so replace can chain over it without
			// failing.
			return null;
		}
		int loc = template.indexOf( placeholder );
		if ( loc < 0 ) {
			return template;
		}
		else {
			return template.substring( 0, loc ) + replacement + template.substring( loc + placeholder.length() );
		}
	}

}
