#!/usr/bin/env python3
"""Generate the app resources that the code names and nobody has defined yet (never overwrites).
Run from the repo root after a build (needs target/r-txt/R.txt for what libraries already define)."""
import os, re, sys, zlib, struct, hashlib, collections, shutil
import xml.etree.ElementTree as ET

ROOTS = ['src/main/java', 'stubs/java']
RES = 'src/main/res'
srcs = {}
for root in ROOTS:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                srcs[p] = open(p, errors='ignore').read()

have = set()
for l in open('target/r-txt/R.txt'):
    p = l.split()
    if len(p) >= 3:
        have.add((p[1], p[2]))
# what src/main/res already declares (in case R.txt is stale)
for d, _, fs in os.walk(RES):
    for f in fs:
        t = os.path.basename(d).split('-')[0]
        if t != 'values':
            have.add((t, f.split('.')[0]))
        else:
            for m in re.finditer(r'<(string|color|dimen|bool|integer|style|string-array|integer-array|array|item|attr|declare-styleable)\b[^>]*name="([^"]+)"(?:[^>]*type="([^"]+)")?', open(os.path.join(d, f)).read()):
                tag, name, typ = m.groups()
                tp = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                if tag == 'item':
                    tp = typ or 'id'
                have.add((tp, name.replace('.', '_')))

refs = collections.defaultdict(set)
for p, t in srcs.items():
    for m in re.finditer(r'\bR\.([a-z]+)\.([A-Za-z0-9_]+)', t):
        refs[m.group(1)].add(m.group(2))
need = {t: sorted(n for n in ns if (t, n) not in have) for t, ns in refs.items()}
need = {t: ns for t, ns in need.items() if ns}
for t, ns in need.items():
    print(t, len(ns), file=sys.stderr)


def human(name):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    return (s[:1].upper() + s[1:].lower()) if s else name


# Generated colours mended to read at 4.5:1 with the words drawn on or in them: a shade of the same hue.
SHADES = {'app_gradient_semi_rounded_square': (0x69, 0x75, 0x92), 'bg_bkg_option_scale_text': (0x56, 0x80, 0x3D),
          'bg_onboarding_question_answer_selected': (0x63, 0xC9, 0x44), 'bg_onboarding_question_answer_unselected': (0x76, 0xBC, 0xD6),
          'obinappsurvey_bg_rounded_corner_selected_onbaording': (0xE6, 0xC4, 0xED),
          'obinappsurvey_bg_rounded_corner_gray_onbaording': (0xD5, 0xD9, 0xE4), 'color_app_font_secondary': (0xFF, 0xFF, 0xFF),
          'color_post_text_count': (0x63, 0x7B, 0x5C), 'tooltip_text_color': (0xC1, 0xE0, 0x8D),
          'oninappsurvey_btn_disable_text_color': (0xA9, 0xD3, 0xBE), 'oninappsurvey_survey_text_hint_color': (0x7C, 0x4A, 0x47),
          'obinappsurvey_color_start': (0x1C, 0x65, 0x1E), 'selectBottomExportSheetTextColor': (0xB4, 0xD6, 0xB5),
          'unSelectBottomExportSheetTextColor': (0xE3, 0xC6, 0xB9), 'txt_color_cancel_purchase_offer_highlight_word': (0xA2, 0x61, 0x80),
          'txt_color_instant_purchase_offer_highlight_word': (0xA8, 0x61, 0x5E)}


def color_of(name, light=False):
    if name in SHADES:
        return SHADES[name]
    h = hashlib.md5(name.encode()).digest()
    r, g, b = h[0], h[1], h[2]
    if light:
        r, g, b = 160 + r % 96, 160 + g % 96, 160 + b % 96
    else:
        r, g, b = 40 + r % 150, 40 + g % 150, 40 + b % 150
    return r, g, b


def xml_escape(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


def write_values(fname, body):
    path = os.path.join(RES, 'values', fname)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    old = ''
    if os.path.exists(path):
        old = open(path).read().replace('</resources>', '').rstrip() + '\n'
    else:
        old = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    open(path, 'w').write(old + body + '</resources>\n')


def args_count(name):
    """Format arguments that getString(R.string.name, ...) passes."""
    best = 0
    for t in srcs.values():
        for m in re.finditer(r'R\.string\.' + name + r'\b\s*,', t):
            i = m.end()
            depth, n = 0, 1
            while i < len(t):
                c = t[i]
                if c in '([{':
                    depth += 1
                elif c in ')]}':
                    if depth == 0:
                        break
                    depth -= 1
                elif c == ',' and depth == 0:
                    n += 1
                elif c == ';':
                    break
                i += 1
            best = max(best, n)
    return best


def png(w, h, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def ch(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + ch(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + ch(b'IDAT', zlib.compress(raw)) + ch(b'IEND', b'')


if 'id' in need:
    write_values('ids.xml', ''.join(f'    <item type="id" name="{n}"/>\n' for n in need['id']))
if 'string' in need:
    body = ''
    for n in need['string']:
        k = args_count(n)
        txt = xml_escape(human(n)) + ''.join(f' %{i + 1}$s' for i in range(k))
        body += f'    <string name="{n}">{txt}</string>\n'
    write_values('strings.xml', body)
if 'color' in need:
    write_values('colors.xml', ''.join('    <color name="%s">#%02X%02X%02X</color>\n' % ((n,) + color_of(n)) for n in need['color']))
if 'dimen' in need:
    body = ''
    for n in need['dimen']:
        m = re.search(r'(\d+)(dp|sp)?$', n)
        v = f'{m.group(1)}{m.group(2) or "dp"}' if m else '8dp'
        body += f'    <dimen name="{n}">{v}</dimen>\n'
    write_values('dimens.xml', body)
if 'bool' in need:
    write_values('bools.xml', ''.join(f'    <bool name="{n}">false</bool>\n' for n in need['bool']))
if 'integer' in need:
    write_values('integers.xml', ''.join(f'    <integer name="{n}">300</integer>\n' for n in need['integer']))
if 'array' in need:
    body = ''
    for n in need['array']:
        body += f'    <string-array name="{n}">\n' + ''.join(f'        <item>{human(n)} {i}</item>\n' for i in (1, 2, 3)) + '    </string-array>\n'
    write_values('arrays.xml', body)
if 'attr' in need:
    write_values('attrs.xml', ''.join(f'    <attr name="{n}" format="reference|dimension|float"/>\n' for n in need['attr']))
if 'style' in need:
    body = ''
    for n in need['style']:
        low = n.lower()
        if 'bsd' in low or 'bottomsheet' in low:
            parent = 'Theme.MaterialComponents.Light.BottomSheetDialog'
        elif 'alertdialog' in low:
            parent = 'ThemeOverlay.MaterialComponents.MaterialAlertDialog'
        elif 'dialog' in low:
            parent = 'Theme.MaterialComponents.Light.Dialog'
        elif 'animation' in low:
            parent = ''
        elif 'tooltip' in low:
            parent = ''
        else:
            parent = 'Theme.MaterialComponents.Light.NoActionBar'
        name = n.replace('_', '.') if n.startswith('Theme_') or n.startswith('ThemeOverlay_') else n
        # a dotted name's implicit parent must exist, so keep underscores in names aapt would otherwise split wrongly
        name = n if '.' not in name else n
        body += f'    <style name="{name}"' + (f' parent="{parent}"' if parent else '') + '/>\n'
    write_values('styles_gen.xml', body)
if 'anim' in need:
    os.makedirs(os.path.join(RES, 'anim'), exist_ok=True)
    for n in need['anim']:
        open(os.path.join(RES, 'anim', n + '.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
if 'transition' in need:
    os.makedirs(os.path.join(RES, 'transition'), exist_ok=True)
    for n in need['transition']:
        open(os.path.join(RES, 'transition', n + '.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<transitionSet xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <changeBounds />\n    <changeImageTransform />\n</transitionSet>\n')
if 'font' in need:
    os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
    for n in need['font']:
        src = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf' if ('bold' in n or 'semi' in n) else '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
        shutil.copy(src, os.path.join(RES, 'font', n + '.ttf'))
if 'drawable' in need or 'mipmap' in need:
    for t in ('drawable', 'mipmap'):
        for n in need.get(t, []):
            d = os.path.join(RES, t + ('-mdpi' if t == 'mipmap' else ''))
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, n + '.png'), 'wb').write(png(24, 24, color_of(n)))

# ---- layouts: the views each layout's code looks up ----
WIDGETS = {'View', 'TextView', 'ImageView', 'Button', 'EditText', 'LinearLayout', 'FrameLayout', 'RelativeLayout',
           'ProgressBar', 'SeekBar', 'CheckBox', 'Switch', 'RadioButton', 'RadioGroup', 'ScrollView', 'HorizontalScrollView',
           'Spinner', 'ImageButton', 'ToggleButton', 'ViewFlipper', 'GridView', 'ListView', 'TableLayout', 'TableRow',
           'SurfaceView', 'TextureView', 'VideoView', 'ViewGroup', 'CompoundButton', 'RatingBar', 'AutoCompleteTextView',
           'NumberPicker', 'Chronometer', 'Space', 'ViewStub', 'HorizontalScrollView', 'CalendarView', 'DatePicker', 'TimePicker'}
REGEN = '--regen-layouts' in sys.argv
if REGEN:
    gen = [f[:-4] for f in os.listdir(os.path.join(RES, 'layout')) if '<!-- The views the code looks up in this layout. -->' in open(os.path.join(RES, 'layout', f)).read()]
    need['layout'] = sorted(set(need.get('layout', [])) | set(gen))
if 'layout' in need:
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    # class name -> files
    byclass = collections.defaultdict(list)
    for p in srcs:
        byclass[os.path.basename(p).split('.')[0]].append(p)

    # classes of id constants (IdsClass.name = R.id.name): a lookup through one is a lookup of that id
    idconst = {}
    for p, t in srcs.items():
        for m in re.finditer(r'static final int (\w+)\s*=\s*(?:[\w.]+\.)?R\.id\.(\w+)\s*;', t):
            idconst[os.path.basename(p).split('.')[0] + '.' + m.group(1)] = m.group(2)
    if idconst:
        owners = '|'.join(sorted({k.split('.')[0] for k in idconst}))
        for p, t in list(srcs.items()):
            srcs[p] = re.sub(r'\b(?:' + owners + r')\.(\w+)\b', lambda m: ('R.id.' + idconst[m.group(0)]) if m.group(0) in idconst else m.group(0), t)

    def imports(t):
        return {m.group(2): m.group(1) + '.' + m.group(2) for m in re.finditer(r'^import ([\w.]+)\.([A-Z]\w*);', t, re.M)}

    def bindings(t):
        """Variable -> the layouts this file inflates into it (or sets as a dialog's content), with where."""
        bound = collections.defaultdict(list)
        for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?\binflate\(([^;]*)', t):
            # every layout the call may inflate (cond ? R.layout.a_tab : R.layout.a)
            for l in re.findall(r'\bR\.layout\.(\w+)', m.group(2)):
                bound[m.group(1)].append((m.start(), l))
        for m in re.finditer(r'(\w+)\.setContentView\(\s*(?:\w+\.)*R\.layout\.(\w+)', t):
            bound[m.group(1)].append((m.start(), m.group(2)))
        return bound

    def held_by(t, bound, var, pos):
        """The layouts variable var may hold at pos: the one last inflated into it before, unless a parameter
        of that name is declared in between (another method); else every layout it is given in this file."""
        all_ = {l for _, l in bound.get(var, ())}
        before = [(q, l) for q, l in bound.get(var, ()) if q < pos]
        if before:
            q = max(before)[0]
            if not re.search(r'[(,]\s*(?:final\s+)?[\w.]+\s+' + var + r'\s*[,)]', t[q:pos]):
                return {l for r, l in before if r == q}
        return all_

    def view_ids(p, lay=None, sure=None):
        t = srcs[p]
        only = set(re.findall(r'R\.layout\.(\w+)', t)) == {lay}
        imp = imports(t)
        pkg = re.search(r'^package ([\w.]+);', t, re.M)
        pkg = pkg.group(1) if pkg else ''
        fields = {}
        for m in re.finditer(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+(?:\s*,\s*\w+)*)\s*[;=]', t):
            for nm in re.split(r'\s*,\s*', m.group(2)):
                fields.setdefault(nm, m.group(1))
        # a variable that holds another layout of this file (inflated into it, or a dialog's content): its lookups are that layout's
        bound = bindings(t)
        out = {}
        for m in re.finditer(r'R\.id\.(\w+)', t):
            n = m.group(1)
            line_start = t.rfind('\n', 0, m.start()) + 1
            line = t[line_start:t.find('\n', m.end())]
            if lay:
                v = re.search(r'(\w+)\s*\)?\s*\.findViewById\(\s*[\w.]*R\.id\.' + n + r'\b', line)
                held = held_by(t, bound, v.group(1), m.start()) if v else set()
                if held and lay not in held:
                    continue
                if sure is not None and (only or held == {lay}):
                    sure.add(n)
            typ = None
            c = re.search(r'\(\s*\(?\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*findViewById\(\s*R\.id\.' + n + r'\b', line) or \
                re.search(r'\(([A-Z][\w.]*)\)\s*[\w.()]*findViewById\(\s*[\w.]*R\.id\.' + n, line)
            if c:
                typ = c.group(1)
            else:
                a = re.search(r'(?:([A-Z][\w.]*)\s+)?([\w.]+)\s*=\s*(?:\(\s*[A-Z][\w.]*\s*\)\s*)?[\w.()]*findViewById\(\s*[\w.]*R\.id\.' + n + r'\b', line)
                if a:
                    typ = a.group(1) or fields.get(a.group(2).split('.')[-1])
                    if typ is None and '.' in a.group(2):
                        # holder.field = ...: the field as the holder's class declares it
                        owner = fields.get(a.group(2).split('.')[-2], '').split('.')[-1]
                        for q in byclass.get(owner, []):
                            d = re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+' + a.group(2).split('.')[-1] + r'\s*[;=]', srcs[q])
                            if d:
                                typ = d.group(1)
                                break
            if 'findViewById' not in line and typ is None:
                if n not in out:
                    out[n] = None
                continue
            if typ:
                base = typ.split('.')[-1]
                if '.' in typ:
                    fq = typ
                elif base in WIDGETS:
                    fq = base
                elif base in imp:
                    fq = imp[base]
                elif base in byclass:
                    own = re.search(r'^package ([\w.]+);', srcs[byclass[base][0]], re.M)
                    fq = (own.group(1) + '.' + base) if own else ((pkg + '.' + base) if pkg else base)
                else:
                    fq = 'View'
                out[n] = fq
            elif n not in out:
                out[n] = 'View'
        # a fragment container the code puts fragments into is looked up by the fragment manager
        for m in re.finditer(r'\.(?:replace|add)\(\s*(?:\w+\.)*R\.id\.(\w+)\s*,', t):
            if not out.get(m.group(1)):
                out[m.group(1)] = 'FrameLayout'
                if sure is not None and only:
                    sure.add(m.group(1))
        return {k: v for k, v in out.items() if v}

    def horizontal(ts, n):
        """A list the code lays out sideways (LinearLayoutManager/GridLayoutManager with orientation 0/HORIZONTAL)."""
        for t in ts:
            for m in re.finditer(r'(\w+)\s*=\s*[^;]*findViewById\(\s*[\w.]*R\.id\.' + n + r'\b', t):
                side = r'new (?:\w+\.)*(?:Linear|Grid)LayoutManager\([^;]*?,\s*(?:0|(?:\w+\.)*HORIZONTAL)\s*,'
                if re.search(r'\b' + m.group(1) + r'\.setLayoutManager\(\s*' + side, t):
                    return True
                for k in re.finditer(r'\b' + m.group(1) + r'\.setLayoutManager\(\s*(\w+)\s*\)', t):
                    if re.search(r'\b' + k.group(1) + r'\s*=\s*' + side, t):
                        return True
        return False

    # adapters the code sets on a sideways list: their rows wrap their width
    side_adapters = set()
    SIDE = r'new (?:\w+\.)*(?:Linear|Grid)LayoutManager\([^;]*?,\s*(?:0|(?:\w+\.)*HORIZONTAL)\s*,'
    for t in srcs.values():
        if not re.search(SIDE, t):
            continue
        for m in re.finditer(r'(\w+)\s*=\s*[^;]*findViewById\(\s*[\w.]*R\.id\.(\w+)\b', t):
            if horizontal([t], m.group(2)):
                for a in re.finditer(r'\b' + m.group(1) + r'\.setAdapter\(\s*(?:new (\w+)|(\w+))', t):
                    if a.group(1):
                        side_adapters.add(a.group(1))
                    else:
                        side_adapters.update(re.findall(r'\b' + a.group(2) + r'\s*=\s*new (\w+)', t))

    # adapters the code sets on a ViewPager2: their pages must fill the pager
    pager_adapters = set()
    for t in srcs.values():
        if 'ViewPager2' not in t:
            continue
        for m in re.finditer(r'\b(\w+)\.setAdapter\(\s*(?:new (\w+)|(\w+))', t):
            if re.search(r'\bViewPager2\s+' + m.group(1) + r'\b', t) or re.search(r'\b' + m.group(1) + r'\s*=\s*\(\s*ViewPager2\s*\)', t):
                names = [m.group(2)] if m.group(2) else []
                for var in ([m.group(3)] if m.group(3) else []):
                    names += re.findall(r'\b' + var + r'\s*=\s*new (\w+)', t)
                    for alias in re.findall(r'\b' + var + r'\s*=\s*(\w+)\s*;', t):
                        names += re.findall(r'\b' + alias + r'\s*=\s*new (\w+)', t)
                pager_adapters.update(names)

    containers = set()
    for t in srcs.values():
        containers.update(re.findall(r'\.(?:replace|add)\(\s*(?:\w+\.)*R\.id\.(\w+)\s*,', t))
    LISTS = ('RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'GridView', 'FragmentContainerView', 'WebView')

    def kind(tag):
        """The widget a view class is, through the app's own subclasses (MyViewPager extends ViewPager)."""
        base = tag.split('.')[-1]
        for _ in range(5):
            if base in LISTS or base not in byclass:
                return base
            m = re.search(r'\bclass ' + base + r'\b[^{]*?\bextends ([\w.]+)', srcs[byclass[base][0]])
            if not m:
                return base
            base = m.group(1).split('.')[-1]
        return base

    OVERLAY = re.compile(r'(?i)empty|error|nodata|no_data|progress|loading|loader|shimmer|retry|nointernet|no_internet')

    for lay in need['layout']:
        users = [p for p, t in srcs.items() if re.search(r'R\.layout\.' + lay + r'\b', t)]
        ids = {}
        sure = set()
        for p in users:
            ids.update(view_ids(p, lay, sure))
            # view holders / helpers the user creates and hands its views to (not ones that inflate a layout of their own)
            bound = bindings(srcs[p])
            for m in re.finditer(r'new ([A-Z]\w*)\(([^;]*)', srcs[p]):
                # only a holder handed this layout's view (a variable holding it, or the inflate call itself)
                given = [held_by(srcs[p], bound, g, m.start()) for g in re.findall(r'\b(\w+)\b', m.group(2))]
                if not ('R.layout.' + lay in m.group(2) or any(lay in g for g in given)):
                    continue
                alone = 'R.layout.' + lay in m.group(2) or any(g == {lay} for g in given)
                for q in byclass.get(m.group(1), []):
                    if 'findViewById' in srcs[q] and q not in users and 'R.layout.' not in srcs[q]:
                        for k, v in view_ids(q).items():
                            ids.setdefault(k, v)
                            if alone:
                                sure.add(k)
        # a row an adapter inflates wraps its content (a match_parent row would fill the whole list)
        row, side_row = False, False
        for p in users:
            for m in re.finditer(r'R\.layout\.' + lay + r'\b', srcs[p]):
                last = max(((srcs[p].rfind(k, 0, m.start()), k) for k in ('onCreateViewHolder', 'getView(', 'instantiateItem(', 'onCreateView(', 'onCreate(', 'setContentView(', 'onCreateDialog(', 'setupDialog(')))
                if last[0] >= 0 and last[1] in ('onCreateViewHolder', 'getView(') and os.path.basename(p).split('.')[0] not in pager_adapters:
                    row = True
                    side_row = side_row or os.path.basename(p).split('.')[0] in side_adapters

        def tag_of(typ):
            tag = 'View' if typ in ('View', 'ViewStub') else typ
            # abstract widget classes can't be inflated: a concrete subclass stands in
            return {'CompoundButton': 'CheckBox', 'ViewGroup': 'FrameLayout'}.get(tag, tag)

        def view(n, tag, ind, w='wrap_content', h='wrap_content', more='', close=True):
            extra = ''
            if tag.split('.')[-1] in ('TextView', 'Button', 'MaterialButton', 'AppCompatTextView', 'EditText', 'AppCompatButton', 'CheckBox', 'Switch', 'SwitchCompat', 'RadioButton', 'MaterialTextView', 'AppCompatEditText', 'TextInputEditText', 'AutoCompleteTextView'):
                # an edit field starts empty: its name is the hint
                attr = 'hint' if 'EditText' in tag or 'AutoComplete' in tag else 'text'
                extra = f'\n{ind}    android:{attr}="{human(n)}"'
            return (f'{ind}<{tag}\n{ind}    android:id="@+id/{n}"\n{ind}    android:layout_width="{w}"\n{ind}    android:layout_height="{h}"{extra}{more}'
                    + (' />\n' if close else '>\n'))

        tags = {n: tag_of(typ) for n, typ in ids.items()}
        # what a layout generated before says of the views it keeps: a view's type and the looked-up view it sits in
        # (set there by hand where the code looks a view up inside another)
        old_parent = {}
        path = os.path.join(RES, 'layout', lay + '.xml')
        if os.path.exists(path):
            A = '{http://schemas.android.com/apk/res/android}'
            try:
                root = ET.fromstring(open(path).read())
            except ET.ParseError:
                root = None
            if root is not None:
                # a view this layout did not hold is added only where the code surely looks it up in this layout
                # (not from a file that inflates several layouts into one variable)
                held = {(e.get(A + 'id') or '').split('/')[-1] for e in root.iter()}
                tags = {n: v for n, v in tags.items() if n in held or n in sure}
                up = {c: e for e in root.iter() for c in e}
                for e in root.iter():
                    n = (e.get(A + 'id') or '').split('/')[-1]
                    if n in tags:
                        if e.tag != 'View' and tags[n] != e.tag:
                            tags[n] = e.tag
                        q = up.get(e)
                        pn = (q.get(A + 'id') or '').split('/')[-1] if q is not None else ''
                        if pn in tags and pn != n:
                            old_parent[n] = pn
        texts = [srcs[p] for p in users]
        fill = [n for n in sorted(tags) if (kind(tags[n]) in LISTS or n in containers) and not horizontal(texts, n)]
        side = [n for n in sorted(tags) if kind(tags[n]) in LISTS and n not in fill]
        swipe = [n for n in sorted(tags) if tags[n].endswith('SwipeRefreshLayout')]
        lists = [n for n in fill if kind(tags[n]) in ('RecyclerView', 'ListView', 'GridView')] or fill
        main = lists[0] if lists else None
        over = [n for n in sorted(tags) if main and OVERLAY.search(n) and n not in fill + side + swipe + list(old_parent)
                and not re.search(r'SeekBar|Slider|EditText', tags[n])]
        # a plain View with wrap_content takes all the room it is offered: an empty FrameLayout takes none
        tags = {n: ('FrameLayout' if v == 'View' else v) for n, v in tags.items()}
        kids = collections.defaultdict(list)
        for n in sorted(old_parent):
            if n not in over and n != main and not (main and n in swipe[:1]):
                kids[old_parent[n]].append(n)
        for pn in kids:
            if tags[pn] == 'View':
                tags[pn] = 'FrameLayout'

        def emit(n, ind, w='wrap_content', h='wrap_content', more=''):
            if not kids.get(n):
                return view(n, tags[n], ind, w, h, more)
            out = view(n, tags[n], ind, w, h, more, close=False)
            for k in kids[n]:
                out += emit(k, ind + '    ')
            return out + f'{ind}</{tags[n]}>\n'

        weight = '\n        android:layout_weight="1"'
        body = ''
        for n in sorted(tags):
            if n in over or (main and n in swipe[:1]) or (n in old_parent and n in kids.get(old_parent[n], [])):
                continue
            if n == main:
                # the list's area: the list (inside the SwipeRefreshLayout that refreshes it), its empty/error/progress views over it
                body += '    <FrameLayout\n        android:layout_width="match_parent"\n        android:layout_height="0dp"' + weight + '>\n'
                ind = '        '
                if swipe:
                    body += view(swipe[0], tags[swipe[0]], ind, 'match_parent', 'match_parent', close=False)
                    ind += '    '
                body += emit(n, ind, 'match_parent', 'match_parent')
                if swipe:
                    body += f'        </{tags[swipe[0]]}>\n'
                for o in over:
                    body += emit(o, '        ', more='\n            android:layout_gravity="center"')
                body += '    </FrameLayout>\n'
            elif n in fill:
                body += emit(n, '    ', 'match_parent', '0dp', weight)
            elif n in side:
                body += emit(n, '    ', 'match_parent')
            else:
                body += emit(n, '    ')
        open(path, 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<!-- The views the code looks up in this layout. -->\n'
            '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:layout_width="' + ('wrap_content' if side_row else 'match_parent') + '"\n    android:layout_height="' + ('wrap_content' if row else 'match_parent') + '"' + ('\n    android:padding="4dp"' if side_row else '') + '\n    android:orientation="vertical">\n'
            + body + '</LinearLayout>\n')
unknown = set(need) - {'id', 'string', 'color', 'dimen', 'bool', 'integer', 'array', 'attr', 'style', 'anim', 'transition', 'font', 'drawable', 'mipmap', 'layout'}
if unknown:
    print('NOT GENERATED:', {t: need[t] for t in unknown}, file=sys.stderr)
