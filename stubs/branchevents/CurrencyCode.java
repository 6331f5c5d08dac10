// Stand-in for Branch's ISO currency codes (as renamed in this code).
package branchevents;

public enum CurrencyCode {
    AED, AUD, BRL, CAD, CHF, CNY, CZK, DKK, EUR, GBP, HKD, HUF, IDR, ILS, INR, JPY, KRW, MXN, MYR, NOK, NZD,
    PHP, PLN, RON, RUB, SAR, SEK, SGD, THB, TRY, TWD, UAH, USD, ZAR
}
