// Stand-in for Zendesk's Identity (Zendesk support SDK, not served; see zendesk.support.Support).
package zendesk.core;

public interface Identity {
}
