// Stand-in for Branch's ISO currency codes.
package io.branch.referral.util;

public enum CurrencyType {
    AED, AUD, BRL, CAD, CHF, CNY, CZK, DKK, EUR, GBP, HKD, HUF, IDR, ILS, INR, JPY, KRW, MXN, MYR, NOK, NZD,
    PHP, PLN, RON, RUB, SAR, SEK, SGD, THB, TRY, TWD, UAH, USD, ZAR
}
