package se.elnolia.cello.aueframework.common;

/**
 * The product number of a load module, such as CXC1721199.
 */
public class ProductNumber {

    private final String number;

    public ProductNumber(String number) {
        this.number = number;
    }

    public String toString() {
        return number;
    }
}
