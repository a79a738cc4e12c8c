package com.lorsalix.sainikpublicschoolb.utility;

/**
 * Two of these, one made with 1 (odd numbers) and one with 0 (even numbers), run on their own threads
 * and take turns printing 1, 2, 3, ... up to PRINT_NUMBERS_UPTO, sharing one lock. When both have
 * finished the count starts again at 1 for the next pair.
 */
public class PrintEvenOdd implements Runnable {

    private static final int PRINT_NUMBERS_UPTO = 10;
    private static final Object lock = new Object();
    private static int number = 1;
    private static int finished = 0;

    private int remainder;

    public PrintEvenOdd(int remainder) {
        this.remainder = remainder;
    }

    @Override
    public void run() {
        synchronized (lock) {
            while (number <= PRINT_NUMBERS_UPTO) {
                if (number % 2 != remainder) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    continue;
                }
                System.out.println(Thread.currentThread().getName() + " : " + number);
                number++;
                lock.notifyAll();
            }
            finished++;
            if (finished == 2) {
                finished = 0;
                number = 1;
            }
        }
    }
}
