/*
 * An empty subclass that exposes remote.ApiClient under the helper package.
 */
package helper;

public class ApiClient extends remote.ApiClient {
}
