/*
 * Declares an empty abstract class with no members.
 */
package gms.client;

public abstract class ClientBase {
}
