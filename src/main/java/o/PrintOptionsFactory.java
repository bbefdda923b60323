package o;

public interface PrintOptionsFactory {

    /**
     * Builds print range options from the request and the number of copies.
     */
    PrintPageRangeOptions createPrintOptions(PrintJobRequest request, int numberOfCopies);
}
