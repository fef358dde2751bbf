/*
 * Writing walks the value recursively into one shared StringBuilder; reading runs a single Reader
 * whose pos cursor is moved forward by value, object, array and string in turn. parse needs the
 * whole text to be one value with only whitespace around it. Input that ends too early, has an
 * unknown character or has trailing content throws IllegalArgumentException, and the message gives
 * the character offset.
 */
package com.ixvetor.rookie.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后台自带的 JSON 读写（只用 JDK）。
 * 写：Map（对象）、List 或数组（数组）、String、Number、Boolean、null。
 * 读：对象为 LinkedHashMap，数组为 ArrayList，字符串和数字都读成 String，true/false 为 Boolean。
 */
final class Json {

	private Json() {
	}

	static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	@SuppressWarnings("rawtypes")
	private static void write(StringBuilder sb, Object value) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof String) {
			quote(sb, (String) value);
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(value.toString());
		} else if (value instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (!first) {
					sb.append(',');
				}
				first = false;
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (value instanceof Iterable) {
			sb.append('[');
			boolean first = true;
			for (Object o : (Iterable) value) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				write(sb, o);
			}
			sb.append(']');
		} else if (value instanceof Object[]) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (Object[]) value) {
				list.add(o);
			}
			write(sb, list);
		} else {
			quote(sb, value.toString());
		}
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}

	// ---------------------------------------------------------------- 读

	static Object parse(String text) {
		Json.Reader r = new Json.Reader(text);
		r.space();
		Object v = r.value();
		r.space();
		if (r.pos < text.length()) {
			throw r.error("多余的内容");
		}
		return v;
	}

	private static final class Reader {
		final String s;
		int pos;

		Reader(String s) {
			this.s = s;
		}

		IllegalArgumentException error(String msg) {
			return new IllegalArgumentException("JSON 第 " + pos + " 个字符: " + msg);
		}

		void space() {
			while (pos < s.length()) {
				char c = s.charAt(pos);
				if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\uFEFF') {
					pos++;
				} else {
					break;
				}
			}
		}

		Object value() {
			if (pos >= s.length()) {
				throw error("内容不完整");
			}
			char c = s.charAt(pos);
			if (c == '{') {
				return object();
			}
			if (c == '[') {
				return array();
			}
			if (c == '"') {
				return string();
			}
			if (s.startsWith("true", pos)) {
				pos += 4;
				return Boolean.TRUE;
			}
			if (s.startsWith("false", pos)) {
				pos += 5;
				return Boolean.FALSE;
			}
			if (s.startsWith("null", pos)) {
				pos += 4;
				return null;
			}
			int start = pos;
			while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) {
				pos++;
			}
			if (start == pos) {
				throw error("无法识别的字符 " + c);
			}
			return s.substring(start, pos);
		}

		Map<String, Object> object() {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			pos++;
			space();
			if (pos < s.length() && s.charAt(pos) == '}') {
				pos++;
				return map;
			}
			while (true) {
				space();
				if (pos >= s.length() || s.charAt(pos) != '"') {
					throw error("需要键名");
				}
				String key = string();
				space();
				if (pos >= s.length() || s.charAt(pos) != ':') {
					throw error("需要冒号");
				}
				pos++;
				space();
				map.put(key, value());
				space();
				if (pos >= s.length()) {
					throw error("对象未结束");
				}
				char c = s.charAt(pos++);
				if (c == '}') {
					return map;
				}
				if (c != ',') {
					throw error("需要逗号");
				}
			}
		}

		List<Object> array() {
			List<Object> list = new ArrayList<Object>();
			pos++;
			space();
			if (pos < s.length() && s.charAt(pos) == ']') {
				pos++;
				return list;
			}
			while (true) {
				space();
				list.add(value());
				space();
				if (pos >= s.length()) {
					throw error("数组未结束");
				}
				char c = s.charAt(pos++);
				if (c == ']') {
					return list;
				}
				if (c != ',') {
					throw error("需要逗号");
				}
			}
		}

		String string() {
			StringBuilder sb = new StringBuilder();
			pos++;
			while (true) {
				if (pos >= s.length()) {
					throw error("字符串未结束");
				}
				char c = s.charAt(pos++);
				if (c == '"') {
					return sb.toString();
				}
				if (c != '\\') {
					sb.append(c);
					continue;
				}
				char e = s.charAt(pos++);
				switch (e) {
				case 'n':
					sb.append('\n');
					break;
				case 'r':
					sb.append('\r');
					break;
				case 't':
					sb.append('\t');
					break;
				case 'b':
					sb.append('\b');
					break;
				case 'f':
					sb.append('\f');
					break;
				case 'u':
					sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				default:
					sb.append(e);
				}
			}
		}
	}
}
