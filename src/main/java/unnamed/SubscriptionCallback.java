/*
 * Receives what a subscription produces: payloads, and symptoms with two text values each.
 */
package unnamed;

public interface SubscriptionCallback {
    void onPayload(EventPayload eventPayload);

    void onSymptom(Symptom symptom, String firstText, String secondText);
}
