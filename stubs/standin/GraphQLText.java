/*
 * Part of the Storefront API stand-in: reads the GraphQL text the query writers produce into
 * fields (alias, name, arguments, selections) and inline fragments. Directives are read past.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a single operation and rejects much that GraphQL allows: a document with more than one
 * operation or with fragment definitions, variable definitions after the operation name,
 * subscriptions, variables, named fragment spreads and triple-quoted block strings all raise an
 * error here, while a GraphQL server would accept them. Enum values come back as plain strings,
 * the same as string literals, and directives are read but never applied.
 */
final class GraphQLText {
    record Field(String key, String name, Map<String, Object> args, List<Object> selections) {
    }

    record Fragment(String type, List<Object> selections) {
    }

    record Operation(boolean mutation, List<Object> selections) {
    }

    private final String s;
    private int i;

    private GraphQLText(String s) {
        this.s = s;
    }

    static Operation parse(String text) {
        GraphQLText p = new GraphQLText(text);
        p.skip();
        boolean mutation = false;
        if (p.peek() != '{') {
            String keyword = p.name();
            if (!keyword.equals("query") && !keyword.equals("mutation")) {
                throw p.error("expected query or mutation");
            }
            mutation = keyword.equals("mutation");
            if (Character.isLetter(p.peek()) || p.peek() == '_') {
                p.name();
            }
            p.directives();
        }
        List<Object> selections = p.selectionSet();
        if (p.i < p.s.length()) {
            throw p.error("unexpected text after the operation");
        }
        return new Operation(mutation, selections);
    }

    private List<Object> selectionSet() {
        expect('{');
        List<Object> selections = new ArrayList<>();
        while (peek() != '}') {
            if (s.startsWith("...", i)) {
                i += 3;
                skip();
                if (!name().equals("on")) {
                    throw error("named fragments are not supported");
                }
                String type = name();
                directives();
                selections.add(new Fragment(type, selectionSet()));
                continue;
            }
            String key = name();
            String name = key;
            if (peek() == ':') {
                i++;
                skip();
                name = name();
            }
            Map<String, Object> args = new LinkedHashMap<>();
            if (peek() == '(') {
                args = arguments();
            }
            directives();
            List<Object> sub = peek() == '{' ? selectionSet() : List.of();
            selections.add(new Field(key, name, args, sub));
        }
        expect('}');
        return selections;
    }

    private Map<String, Object> arguments() {
        expect('(');
        Map<String, Object> args = new LinkedHashMap<>();
        while (peek() != ')') {
            String name = name();
            expect(':');
            args.put(name, value());
        }
        expect(')');
        return args;
    }

    private void directives() {
        while (peek() == '@') {
            i++;
            name();
            if (peek() == '(') {
                arguments();
            }
        }
    }

    private Object value() {
        char c = peek();
        if (c == '"') {
            return string();
        }
        if (c == '[') {
            i++;
            skip();
            List<Object> list = new ArrayList<>();
            while (peek() != ']') {
                list.add(value());
            }
            expect(']');
            return list;
        }
        if (c == '{') {
            i++;
            skip();
            Map<String, Object> object = new LinkedHashMap<>();
            while (peek() != '}') {
                String name = name();
                expect(':');
                object.put(name, value());
            }
            expect('}');
            return object;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = i++;
            while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            skip();
            return number.matches("-?\\d+") ? (Object) Integer.valueOf(number) : (Object) Double.valueOf(number);
        }
        if (c == '$') {
            throw error("variables are not supported");
        }
        String word = name();
        return switch (word) {
            case "true" -> Boolean.TRUE;
            case "false" -> Boolean.FALSE;
            case "null" -> null;
            default -> word;
        };
    }

    private String string() {
        StringBuilder sb = new StringBuilder();
        i++;
        while (true) {
            if (i >= s.length()) {
                throw error("unterminated string");
            }
            char c = s.charAt(i++);
            if (c == '"') {
                break;
            }
            if (c == '\\') {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> sb.append('\n');
                    case 'r' -> sb.append('\r');
                    case 't' -> sb.append('\t');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'u' -> {
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    default -> sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        skip();
        return sb.toString();
    }

    private String name() {
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) {
            i++;
        }
        if (start == i) {
            throw error("expected a name");
        }
        String name = s.substring(start, i);
        skip();
        return name;
    }

    private void expect(char c) {
        if (peek() != c) {
            throw error("expected '" + c + "'");
        }
        i++;
        skip();
    }

    private char peek() {
        return i < s.length() ? s.charAt(i) : 0;
    }

    /** Commas are insignificant in GraphQL, like white space and comments. */
    private void skip() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '#') {
                while (i < s.length() && s.charAt(i) != '\n') {
                    i++;
                }
            } else if (Character.isWhitespace(c) || c == ',') {
                i++;
            } else {
                break;
            }
        }
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException("Parse error at " + i + ": " + message + " in " + s);
    }
}
