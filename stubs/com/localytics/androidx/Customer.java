// Stand-in for the Localytics SDK's Customer, which no registry here serves: the customer id and first name.
package com.localytics.androidx;

/**
 * This stub holds only a customer id and a first name, while the Localytics Customer builder also
 * takes a last name, a full name and an email address.
 */
public final class Customer {
    private final String customerId;
    private final String firstName;

    private Customer(Builder builder) {
        this.customerId = builder.customerId;
        this.firstName = builder.firstName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public static final class Builder {
        private String customerId;
        private String firstName;

        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Customer build() {
            return new Customer(this);
        }
    }
}
