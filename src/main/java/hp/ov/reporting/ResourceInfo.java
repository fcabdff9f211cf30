/*
 * Plain holder of four public, mutable strings: a parameter, label, token and value.
 */
package hp.ov.reporting;

public class ResourceInfo {
	public String param, label, token, value;
	public ResourceInfo(String param, String label, String token, String value) {
		this.param = param;
		this.label = label;
		this.token = token;
		this.value = value;
	}
}
