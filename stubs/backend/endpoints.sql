-- Endpoints of the backend stand-in: each "-- name:" block is the last path segment of a URL, and its statements
-- run in order with the request's parameters bound by name. The first query's result is the reply.

-- name: login.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :password)
       THEN 'success' ELSE 'failure' END AS plain;

-- name: signup.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) THEN 'Email already registered'
       WHEN COALESCE(:email, '') = '' OR COALESCE(:password, '') = '' THEN 'Please fill email and password'
       ELSE 'yes' END AS res;
INSERT INTO packs (email, packagetype, package, startdate, enddate)
SELECT :email, 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE)
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
SELECT :name, :phone, :email, :password, :location, :address, :pin, :usertype
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';

-- name: getuserimage.php
SELECT u.image AS eimage, CAST(p.remaining AS VARCHAR) AS eremaing
FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: getnotificationcount.php
SELECT CAST(COUNT(*) AS VARCHAR) AS ecount FROM notifications WHERE email = :email;

-- name: checkproducedetails.php
SELECT CASE WHEN remaining > 0 THEN 'yes'
       ELSE 'your ' || packagetype || ' pack is expired. Kindly upgrade to Premium pack' END AS res
FROM userpack WHERE email = :email;

-- The stored reading of the place nearest to lat and lon.
-- name: weather
SELECT CAST(JSON_OBJECT(KEY 'name' VALUE city, KEY 'dt' VALUE dt,
       KEY 'sys' VALUE JSON_OBJECT(KEY 'country' VALUE country, KEY 'sunrise' VALUE sunrise, KEY 'sunset' VALUE sunset),
       KEY 'weather' VALUE JSON_ARRAY(JSON_OBJECT(KEY 'id' VALUE weatherid, KEY 'description' VALUE description)),
       KEY 'main' VALUE JSON_OBJECT(KEY 'temp' VALUE temp, KEY 'humidity' VALUE humidity, KEY 'pressure' VALUE pressure))
       AS VARCHAR) AS plain FROM weather
ORDER BY POWER(lat - CAST(:lat AS DOUBLE), 2) + POWER((lon - CAST(:lon AS DOUBLE)) * COS(RADIANS(lat)), 2) LIMIT 1;

-- Farms, the crop catalogue and crops: shared by several screens.

-- name: addlocation.php
DELETE FROM farms WHERE email = :email AND name = :elocationname;
UPDATE farms SET isprimary = FALSE WHERE email = :email;
INSERT INTO farms (email, name, elatlng, isprimary) VALUES (:email, :elocationname, :elatlng, TRUE);

-- name: addfield.php
INSERT INTO farms (email, name, elatlng, farm) VALUES (:email, :labelname, :elocation, :farm);

-- name: getuserfieldlocation.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng, COALESCE(MAX(name), '') AS elocationname
FROM farms WHERE email = :email AND isprimary;

-- name: getfarmlocation.php
SELECT name AS location FROM farms WHERE email = :email ORDER BY id;

-- name: getaddemployeelocation.php
SELECT name AS slocation FROM farms WHERE email = :email ORDER BY id;

-- name: getfarmlat.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng FROM farms WHERE email = :email AND name = :farmname;

-- name: getaddproduceallcategory.php
SELECT name AS ecategory, image AS ecropimage FROM categories ORDER BY name;

-- name: getaddproducesubcategory.php
SELECT name AS ecategory, image AS ecropimage FROM catalogue WHERE category = :subcategory ORDER BY name;

-- name: getlabourincharge.php
SELECT '' AS labourincharge, CAST(harvestdays AS VARCHAR) AS harvestdate FROM catalogue WHERE name = :cropname
UNION ALL
SELECT laborname, '' FROM employees WHERE email = :email;

-- name: submitproducedetails.php
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, cattleno, valvesid, image)
VALUES (:email, :categoryname, :producename, :location, PARSEDATETIME(NULLIF(:recordstartdate, ''), 'y-M-d'),
        PARSEDATETIME(NULLIF(:seedingdate, ''), 'y-M-d'), PARSEDATETIME(NULLIF(:expectedharvest, ''), 'y-M-d'),
        :areacultivated, :areaunit, :irrigationtype, :labour, :cattleno, :evalvesid,
        COALESCE((SELECT image FROM catalogue WHERE name = :producename), 'https://backend.example/files/crop.png'));

-- name: submitcropcoordinates.php
INSERT INTO cropcoordinates (email, cropid, labelname, farm, elatlng)
VALUES (:email, (SELECT MAX(id) FROM crops WHERE email = :email AND producename = :labelname), :labelname, :farm, :elocation);

-- name: getaddexpensecategory.php
SELECT producename AS cropname, image AS cropimg, CAST(id AS VARCHAR) AS cropid, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS seeddate
FROM crops WHERE email = :email AND location = :location ORDER BY id;

-- The records that several screens read: sales, expenses, employees, infrastructure and inventory.

-- name: submitsaledetails.php
INSERT INTO sales (email, saledate, location, description, quantity, seeddate, cropid, actualamount, receivedamount)
VALUES (:email, PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), :location, :description, COALESCE(NULLIF(:quantity, ''), '0'),
        PARSEDATETIME(NULLIF(:seed_date, ''), 'y-M-d'), NULLIF(:scropid, ''), COALESCE(NULLIF(:sactualamount, ''), '0'),
        COALESCE(NULLIF(:sreceivedamount, ''), '0'));

-- name: submitexpensedetails.php
INSERT INTO expenses (email, expensetype, location, cropid, rate, duration, areacovered, noemp, expensedate, tractortype,
                      actualamount, description, empname, quantity, infraid)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), COALESCE(NULLIF(:srate, ''), '0'), :sduration, :sareacovered,
        :snoemp, PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), :stractortype, COALESCE(NULLIF(:sactualamount, ''), '0'),
        :description, :sempname, :squantity, NULLIF(:sinfraid, ''));

-- name: submitexpense2.php
INSERT INTO expenses (email, expensetype, location, cropid, activity, rate, noemp, expensedate, actualamount, description)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), :sactivity, COALESCE(NULLIF(:srate, ''), '0'), :snoemp,
        PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), COALESCE(NULLIF(:sactualamount, ''), '0'), :description);

-- name: employeeregister.php
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset, image)
VALUES (:email, :laborname, :location, :age, :gender, :designation, :phone, :address, :proof, :type,
        COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), CURRENT_DATE), :shifttype, :salery,
        COALESCE(NULLIF(:saleryasmonth, ''), '0'), :bankaccount, :insurance, :skillset,
        COALESCE(NULLIF(:img, ''), 'https://backend.example/files/user.png'));

-- name: submitinfrastructure.php
INSERT INTO infrastructure (email, type, name, infradate, location, description, amount)
VALUES (:email, :type, :name, COALESCE(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), CURRENT_DATE), :location, :description,
        COALESCE(NULLIF(:amount, ''), '0'));

-- name: submitinventory.php
INSERT INTO inventory (email, name, location, description, dateofpurchase, rateinrs, type, warranty, suppliername, quantity,
                       availablequantity, lastinventory, nextinventory)
VALUES (:email, :name, :location, :description, PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'),
        COALESCE(NULLIF(:rateinrs, ''), '0'), :type, COALESCE(NULLIF(:warranty, ''), '0'), :supplier,
        COALESCE(NULLIF(:quantity, ''), '0'), COALESCE(NULLIF(:quantity, ''), '0'), CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));

-- ==== Home, maps, account, notifications ====

-- Account: profile, password, contact, push token, notifications and the upgrade page.

-- name: getprofiledetails.php
SELECT u.name AS ename, u.email AS eemail, u.phone AS ephone, u.pin AS epin, u.location AS elocation, u.address AS eaddress,
       p.packagetype AS epackagetype, p.package AS epackage, FORMATDATETIME(p.startdate, 'yyyy-MM-dd') AS estartdate,
       FORMATDATETIME(p.enddate, 'yyyy-MM-dd') AS eenddate, CAST(p.remaining AS VARCHAR) AS eremaining
FROM users u LEFT JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: updateprofiledetails.php
SELECT CASE WHEN COALESCE(:ename, '') = '' THEN 'Please fill the name' ELSE 'yes' END AS res;
UPDATE users SET name = :ename, phone = :ephone, address = :eaddress, pin = :epin, location = :elocation,
       image = COALESCE(NULLIF(:img, ''), image)
WHERE email = :email AND COALESCE(:ename, '') <> '';

-- name: changepassword.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :eoldpass) THEN 'yes'
       ELSE 'Old password is wrong' END AS res;
UPDATE users SET password = :enewpass WHERE email = :email AND password = :eoldpass;

-- name: contactus.php
INSERT INTO contactmessages (email, messagetype, description) VALUES (:email, :messagetype, :description);

-- name: sendtokenid.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:token, '') <> '' THEN 'yes' ELSE 'no' END AS res;
UPDATE users SET token = :token WHERE email = :email AND COALESCE(:token, '') <> '';

-- name: notification.php
SELECT ecrop, eharvest, ewarranty, einventory, epack, eexpense, etype, eid FROM notifications WHERE email = :email
ORDER BY etype, CAST(eid AS INT);

-- The upgrade page (a GET from the upgrade screen's web view): billing, which has received no payment, so it says the
-- account is unpaid and extends nothing.
-- name: app_link
SELECT '<html><head><meta charset="utf-8"><title>Upgrade</title></head><body><h2>AMS Farmers Premium pack</h2>'
       || COALESCE((SELECT '<p>Account: ' || REPLACE(REPLACE(u.email, '&', '&amp;'), '<', '&lt;') || '</p><p>Current pack: '
                    || p.package || CASE WHEN p.remaining > 0 THEN ', ' || p.remaining || ' days remaining' ELSE ', ended' END
                    || '</p>' FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email), '<p>Unknown account</p>')
       || '<p>Payment status: unpaid</p><p>No payment has been received for this account, so the pack is not extended.</p>'
       || '</body></html>' AS plain;

-- Home figures: totals, the crop card, its search and the month chart. Expense = amount paid (rate), sale = amount received.

-- name: gethomestatus.php
SELECT CAST(t.ex AS VARCHAR) AS toexpense, CAST(t.sa AS VARCHAR) AS tosale, CAST(t.sa - t.ex AS VARCHAR) AS toprofit
FROM (SELECT (SELECT COALESCE(SUM(rate), 0.00) FROM expenses WHERE email = :email) AS ex,
             (SELECT COALESCE(SUM(receivedamount), 0.00) FROM sales WHERE email = :email) AS sa) t;

-- The num-th crop of the user; with no crops, an empty card whose numbers are 0.
-- name: gethomedetails.php
SELECT image AS ecropname, location AS elocation, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate,
       areacultivated AS eareacultivated, areaunit AS eareaunit, CAST(expense AS VARCHAR) AS eexpense,
       CAST(sale AS VARCHAR) AS esale, CAST(sale - expense AS VARCHAR) AS eprofit, CAST(total AS VARCHAR) AS ecount
FROM cropfigures WHERE email = :email AND num = CAST(:num AS INT)
UNION ALL
SELECT 'https://backend.example/files/crop.png', '', '', '', '', '0', '0', '0', '0'
WHERE NOT EXISTS (SELECT 1 FROM crops WHERE email = :email);

-- Crop rows (crop_name with singlecrop and singleyear, which the app keeps aligned), then locations, then years.
-- name: gethomespinnerkey.php
SELECT crop_name, location, yr AS "year", singlecrop, singleyear FROM (
    SELECT producename AS crop_name, '' AS location, '' AS yr, producename AS singlecrop,
           COALESCE(CAST(MAX(YEAR(seedingdate)) AS VARCHAR), '0') AS singleyear
    FROM crops WHERE email = :email AND producename <> '' GROUP BY producename
    UNION ALL
    SELECT '', location, '', '', '' FROM crops WHERE email = :email AND location <> '' GROUP BY location
    UNION ALL
    SELECT '', '', CAST(YEAR(seedingdate) AS VARCHAR), '', '' FROM crops WHERE email = :email AND seedingdate IS NOT NULL
    GROUP BY CAST(YEAR(seedingdate) AS VARCHAR)) k
ORDER BY crop_name, location, yr;

-- name: gethomespinnervalue.php
SELECT image AS ecropname, location AS elocation, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate,
       areacultivated AS eareacultivated, areaunit AS eareaunit, CAST(expense AS VARCHAR) AS eexpense,
       CAST(sale AS VARCHAR) AS esale, CAST(sale - expense AS VARCHAR) AS eprofit, CAST(total AS VARCHAR) AS ecount
FROM cropfigures WHERE email = :email AND producename = :ecropname AND location = :elocation
  AND CAST(YEAR(seedingdate) AS VARCHAR) = :eyear
ORDER BY id DESC LIMIT 1;

-- Per month: the amount invested (expenses paid) and the profit (sales received less expenses paid).
-- name: gethomepagelinechartvalue.php
SELECT m AS "month", CAST(CAST(ROUND(SUM(ex)) AS INT) AS VARCHAR) AS totalinves, CAST(SUM(sa) - SUM(ex) AS VARCHAR) AS profit
FROM (SELECT FORMATDATETIME(expensedate, 'yyyy-MM') AS m, rate AS ex, 0 AS sa FROM expenses
      WHERE email = :email AND expensedate IS NOT NULL
      UNION ALL
      SELECT FORMATDATETIME(saledate, 'yyyy-MM'), 0, receivedamount FROM sales WHERE email = :email AND saledate IS NOT NULL) t
GROUP BY m ORDER BY m;

-- The map: crop fields, pipes, valves and motors. A tapped field is sent back without its last vertex, so a field
-- matches its points as stored or with the last pair dropped.

-- name: getcropcoordinates.php
SELECT elatlng FROM cropcoordinates WHERE email = :email ORDER BY id;

-- name: getcropdetails.php
SELECT cc.labelname AS toname, CAST(COALESCE(f.expense, 0.00) AS VARCHAR) AS toexpense, CAST(COALESCE(f.sale, 0.00) AS VARCHAR) AS tosale,
       CAST(COALESCE(f.sale, 0.00) - COALESCE(f.expense, 0.00) AS VARCHAR) AS toprofit,
       COALESCE(f.image, 'https://backend.example/files/crop.png') AS ecropname,
       FORMATDATETIME(f.seedingdate, 'yyyy-MM-dd') AS eseedingdate, FORMATDATETIME(f.expectedharvest, 'yyyy-MM-dd') AS eexpected,
       f.labour AS elabor
FROM cropcoordinates cc LEFT JOIN cropfigures f ON f.id = cc.cropid
WHERE cc.email = :email AND (CAST(cc.elatlng AS VARCHAR) = :elocation OR LEFT(cc.elatlng, LENGTH(:elocation) + 1) = :elocation || ','
      AND LENGTH(cc.elatlng) - LENGTH(REPLACE(cc.elatlng, ',', '')) = LENGTH(:elocation) - LENGTH(REPLACE(:elocation, ',', '')) + 2)
ORDER BY cc.id DESC LIMIT 1;

-- name: deletedcropcoordinates.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM cropcoordinates cc WHERE cc.email = :email AND (CAST(cc.elatlng AS VARCHAR) = :elocation
       OR LEFT(cc.elatlng, LENGTH(:elocation) + 1) = :elocation || ','
       AND LENGTH(cc.elatlng) - LENGTH(REPLACE(cc.elatlng, ',', '')) = LENGTH(:elocation) - LENGTH(REPLACE(:elocation, ',', '')) + 2))
       THEN 'yes' ELSE 'No crop field found there' END AS res;
DELETE FROM cropcoordinates cc WHERE cc.email = :email AND (CAST(cc.elatlng AS VARCHAR) = :elocation
       OR LEFT(cc.elatlng, LENGTH(:elocation) + 1) = :elocation || ','
       AND LENGTH(cc.elatlng) - LENGTH(REPLACE(cc.elatlng, ',', '')) = LENGTH(:elocation) - LENGTH(REPLACE(:elocation, ',', '')) + 2);

-- name: getuserproduce.php
SELECT DISTINCT producename AS sproduce FROM crops WHERE email = :email ORDER BY sproduce;

-- name: submitpipecoordinates.php
INSERT INTO pipes (email, labelname, farm, elatlng) VALUES (:email, :labelname, :farm, :elocation);

-- name: getpipecoordinates.php
SELECT elatlng FROM pipes WHERE email = :email ORDER BY id;

-- name: deletedpipecoordinates.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM pipes WHERE email = :email AND CAST(elatlng AS VARCHAR) = :elocation) THEN 'yes'
       ELSE 'No pipeline found there' END AS res;
DELETE FROM pipes WHERE email = :email AND CAST(elatlng AS VARCHAR) = :elocation;

-- name: submitvalvescoordinates.php
INSERT INTO valves (email, labelname, farm, elatlng) VALUES (:email, :labelname, :farm, :elocation);

-- name: getvalvescoordinates.php
SELECT elatlng FROM valves WHERE email = :email ORDER BY id;

-- One tapped point "lat,lng": removed from the valves (a record may hold several points) and the motors that hold it.
-- name: deletedvalvescoordinates.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM valves WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%')
         OR EXISTS (SELECT 1 FROM motors WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%')
       THEN 'yes' ELSE 'No valve or motor found there' END AS res;
UPDATE valves SET elatlng = TRIM(BOTH ',' FROM REPLACE(',' || elatlng || ',', ',' || :elocation || ',', ','))
WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%';
UPDATE motors SET elatlng = TRIM(BOTH ',' FROM REPLACE(',' || elatlng || ',', ',' || :elocation || ',', ','))
WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%';
DELETE FROM valves WHERE email = :email AND CAST(elatlng AS VARCHAR) = '';
DELETE FROM motors WHERE email = :email AND CAST(elatlng AS VARCHAR) = '';

-- name: submitmotorcoordinates.php
INSERT INTO motors (email, labelname, description, farm, elatlng) VALUES (:email, :labelname, :description, :farm, :elocation);

-- name: getmotorcoordinates.php
SELECT elatlng FROM motors WHERE email = :email ORDER BY id;

-- ==== Crops and sales ====

-- The Crop screen's grids: the user's new crops (with their count) and harvested crops (cropstate in schema.sql).

-- name: getproducenewcrop.php
SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage, CAST(COUNT(*) OVER () AS VARCHAR) AS ecount
FROM cropstate WHERE email = :email AND state = 'New Crop' ORDER BY id;

-- name: getproduceharvestcrop.php
SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage FROM cropstate WHERE email = :email AND state = 'Harvest Crop' ORDER BY id;

-- One bar pair per crop: expected harvest (recommended harvest per acre times the area in acres) and the quantity sold.
-- name: getproducesbarchartvalue.php
SELECT CAST(CAST(c.acres * COALESCE(r.harvestperacre, 0) AS DECIMAL(14, 2)) AS VARCHAR) AS expecharvest,
       CAST(CAST(c.sold AS DECIMAL(14, 2)) AS VARCHAR) AS actalharvest
FROM cropstate c LEFT JOIN recommendations r ON r.name = c.producename WHERE c.email = :email ORDER BY c.id;

-- name: getprofitvscrop.php
SELECT CAST(e.amount AS VARCHAR) AS eexpense, CAST(s.amount AS VARCHAR) AS esale, CAST(s.amount - e.amount AS VARCHAR) AS eprofit
FROM (SELECT COALESCE(SUM(rate), 0) AS amount FROM expenses WHERE email = :email) e,
     (SELECT COALESCE(SUM(receivedamount), 0) AS amount FROM sales WHERE email = :email) s;

-- The filter's choices: produce names (with the year of their latest seeding), farms, years and categories of the
-- user's crops, each list distinct, side by side row by row ("" where a list has ended).
-- name: getproducespinnerkey.php
WITH p AS (SELECT producename, MAX(cropyear) AS y, ROW_NUMBER() OVER (ORDER BY producename) AS n
           FROM cropstate WHERE email = :email AND COALESCE(producename, '') <> '' GROUP BY producename),
     l AS (SELECT location, ROW_NUMBER() OVER (ORDER BY location) AS n
           FROM crops WHERE email = :email AND COALESCE(location, '') <> '' GROUP BY location),
     y AS (SELECT cropyear, ROW_NUMBER() OVER (ORDER BY cropyear) AS n FROM cropstate WHERE email = :email GROUP BY cropyear),
     c AS (SELECT category, ROW_NUMBER() OVER (ORDER BY category) AS n
           FROM crops WHERE email = :email AND COALESCE(category, '') <> '' GROUP BY category),
     k AS (SELECT n FROM p UNION SELECT n FROM l UNION SELECT n FROM y UNION SELECT n FROM c)
SELECT p.producename AS sproduce, l.location AS slocation, y.cropyear AS syear, c.category AS scategory,
       p.producename AS singlecrop, p.y AS singleyear
FROM k LEFT JOIN p ON p.n = k.n LEFT JOIN l ON l.n = k.n LEFT JOIN y ON y.n = k.n LEFT JOIN c ON c.n = k.n ORDER BY k.n;

-- The user's crops that match the filter ("" or "All" = any). The Crop screen sends ecategorydif and shows every
-- row; the details screen sends num and shows the num-th row (ecount = all matches).
-- name: getproducespinnervalue.php
SELECT * FROM (
    SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage, producename AS ecroptitle, image AS ecropname,
           FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate, location AS elocation,
           FORMATDATETIME(expectedharvest, 'yyyy-MM-dd') AS eexpected, areacultivated AS earea, areaunit AS eareaunit,
           irrigationtype AS eirrigation, labour AS elabor, CAST(COUNT(*) OVER () AS VARCHAR) AS ecount,
           ROW_NUMBER() OVER (ORDER BY id) AS position
    FROM cropstate WHERE email = :email
    AND COALESCE(:eproduce, 'All') IN ('', 'All', producename) AND COALESCE(:elocation, 'All') IN ('', 'All', location)
    AND COALESCE(:eyear, 'All') IN ('', 'All', cropyear) AND COALESCE(:ecategory, 'All') IN ('', 'All', category)
    AND COALESCE(:ecategorydif, 'All') IN ('', 'All', state)
) m WHERE COALESCE(:num, '') IN ('', CAST(position AS VARCHAR)) ORDER BY position;

-- name: getproducedetails.php
SELECT producename AS ecroptitle, image AS ecropname, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate,
       location AS elocation, FORMATDATETIME(expectedharvest, 'yyyy-MM-dd') AS eexpected, areacultivated AS earea,
       areaunit AS eareaunit, irrigationtype AS eirrigation, labour AS elabor,
       CAST((SELECT COUNT(*) FROM crops o WHERE o.email = c.email) AS VARCHAR) AS ecount
FROM crops c WHERE id = CAST(:num AS INT);

-- Deletes the crop and its outline.
-- name: deletedproduce.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM crops WHERE id = CAST(:num AS INT) AND email = :email) THEN 'yes'
       ELSE 'This crop is not yours or is already deleted' END AS res;
DELETE FROM cropcoordinates WHERE cropid = CAST(:num AS INT) AND email = :email;
DELETE FROM crops WHERE id = CAST(:num AS INT) AND email = :email;

-- name: getvalveslist.php
SELECT CAST(id AS VARCHAR) AS evalvesid, labelname AS evalvesname FROM valves WHERE email = :email AND farm = :farmname ORDER BY id;

-- The edit screen's choices: the crop's produce and labour first (a labour placeholder when it has none), then the
-- other crops of its category and the owner's other employees; its record start date on every row.
-- name: getproupdatevalue.php
WITH c AS (SELECT * FROM crops WHERE id = CAST(:num AS INT)),
     o AS (SELECT k.name, ROW_NUMBER() OVER (ORDER BY k.name) AS n FROM catalogue k, c
           WHERE k.category = c.category AND k.name <> c.producename),
     e AS (SELECT w.laborname, ROW_NUMBER() OVER (ORDER BY w.id) AS n FROM employees w, c
           WHERE w.email = c.email AND w.laborname <> COALESCE(c.labour, '')),
     k AS (SELECT 0 AS n UNION SELECT n FROM o UNION SELECT n FROM e)
SELECT CASE WHEN k.n = 0 THEN c.producename END AS ecropname, o.name AS ecroplist,
       FORMATDATETIME(c.recordstartdate, 'yyyy-MM-dd') AS erecordstartdate,
       CASE WHEN k.n = 0 THEN COALESCE(NULLIF(c.labour, ''), 'Select labour incharge') END AS elabourincharge,
       e.laborname AS einchargelist
FROM k CROSS JOIN c LEFT JOIN o ON o.n = k.n LEFT JOIN e ON e.n = k.n ORDER BY k.n;

-- categoryname is the chosen produce. The expected harvest follows a new seeding date or produce (catalogue days);
-- an area unit or irrigation type left on its placeholder ("") keeps the saved one.
-- name: updateproducedetails.php
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM crops WHERE id = CAST(:num AS INT)) THEN 'This crop is no longer there'
       WHEN NOT REGEXP_LIKE(COALESCE(:seedingdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$')
         OR NOT REGEXP_LIKE(COALESCE(:recordstartdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$')
       THEN 'Please enter the dates as year-month-day, for example 2024-3-7' ELSE 'yes' END AS res;
UPDATE crops c SET
    expectedharvest = CASE WHEN c.seedingdate = PARSEDATETIME(:seedingdate, 'y-M-d') AND c.producename = :categoryname
        THEN c.expectedharvest ELSE COALESCE(DATEADD('DAY', (SELECT k.harvestdays FROM catalogue k WHERE k.name = :categoryname),
        PARSEDATETIME(:seedingdate, 'y-M-d')), c.expectedharvest) END,
    producename = :categoryname,
    image = COALESCE((SELECT k.image FROM catalogue k WHERE k.name = :categoryname), c.image),
    location = :location, recordstartdate = PARSEDATETIME(:recordstartdate, 'y-M-d'),
    seedingdate = PARSEDATETIME(:seedingdate, 'y-M-d'), areacultivated = :areacultivated,
    areaunit = COALESCE(NULLIF(:areaunit, ''), c.areaunit), irrigationtype = COALESCE(NULLIF(:irrigationtype, ''), c.irrigationtype),
    labour = :labour
WHERE c.id = CAST(:num AS INT) AND REGEXP_LIKE(COALESCE(:seedingdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$')
  AND REGEXP_LIKE(COALESCE(:recordstartdate, ''), '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}$');

-- The catalogue's recommendations for the crop's produce.
-- name: getproducerecommende.php
SELECT r.plantype AS eplantype, r.suitable AS esuitable, r.harvestingperiod AS eharvestingperiod,
       r.wateringinterval AS ewateringinterval, r.harvestinginterval AS eharvertinginterval,
       r.expectedharvestperacre AS eexpectedharvestperacre, r.fertilizer AS efertilizer, r.insecticide AS einsecticide,
       r.suitablesoil AS esuitablesoi, r.labourperacre AS elabourperacre, r.moreinfo AS emoreinfo
FROM crops c LEFT JOIN recommendations r ON r.name = c.producename WHERE c.id = CAST(:num AS INT);

-- ==== Expenses ====
-- Amounts: an expense counts its paid amount (rate), a sale its received amount. Records are named by their id, except
-- the cards' pages (num of getexpensedetails1/2 and getexpensespinnervalue), which count newest first.

-- name: getexpensenewcrop.php
SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage, CAST(COUNT(*) OVER () AS VARCHAR) AS ecount FROM crops c
WHERE email = :email AND COALESCE(expectedharvest > CURRENT_DATE, TRUE) AND NOT EXISTS (SELECT 1 FROM sales s WHERE s.cropid = c.id)
ORDER BY id;

-- name: getexpenseharvestcrop.php
SELECT CAST(id AS VARCHAR) AS ecropid, image AS ecropimage, CAST(COUNT(*) OVER () AS VARCHAR) AS ecount FROM crops c
WHERE email = :email AND NOT (COALESCE(expectedharvest > CURRENT_DATE, TRUE) AND NOT EXISTS (SELECT 1 FROM sales s WHERE s.cropid = c.id))
ORDER BY id;

-- name: getexpensepiechartvalue1.php
SELECT CAST(ex AS VARCHAR) AS expense, CAST(sa AS VARCHAR) AS sale, CAST(GREATEST(sa - ex, 0) AS VARCHAR) AS profit,
       producename AS cropname
FROM (SELECT producename, (SELECT COALESCE(SUM(rate), 0) FROM expenses WHERE cropid = c.id) AS ex,
             (SELECT COALESCE(SUM(receivedamount), 0) FROM sales WHERE cropid = c.id) AS sa
      FROM crops c WHERE email = :email AND CAST(id AS VARCHAR) = :eid);

-- name: getexpensedetails1.php
SELECT cropimage AS ecropname, FORMATDATETIME(expensedate, 'yyyy-MM-dd') AS edate, location AS elocation,
       FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate, expensetype AS etype, CAST(rate AS VARCHAR) AS eamount,
       CAST(total AS VARCHAR) AS ecount, CAST(id AS VARCHAR) AS eid
FROM expenserows WHERE email = :email AND CAST(pos AS VARCHAR) = :num;

-- name: getexpensespinnerkey.php
SELECT DISTINCT c.producename AS scrop, '' AS slocation FROM expenses e JOIN crops c ON c.id = e.cropid WHERE e.email = :email
UNION
SELECT DISTINCT '', location FROM expenses WHERE email = :email;

-- name: getexpensespinnervalue.php
WITH f AS (
    SELECT r.*, ROW_NUMBER() OVER (ORDER BY expensedate DESC, id DESC) AS fpos, COUNT(*) OVER () AS ftotal FROM expenserows r
    WHERE email = :email AND (COALESCE(:ecrop, '') IN ('', 'All') OR producename = :ecrop)
      AND (COALESCE(:elocation, '') IN ('', 'All') OR location = :elocation)
      AND (NULLIF(:startdate, '') IS NULL OR expensedate >= CAST(PARSEDATETIME(NULLIF(:startdate, ''), 'y-M-d') AS DATE))
      AND (NULLIF(:enddate, '') IS NULL OR expensedate <= CAST(PARSEDATETIME(NULLIF(:enddate, ''), 'y-M-d') AS DATE)))
SELECT cropimage AS ecropname, FORMATDATETIME(expensedate, 'yyyy-MM-dd') AS edate, location AS elocation,
       FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate, expensetype AS etype, CAST(rate AS VARCHAR) AS eamount,
       CAST(ftotal AS VARCHAR) AS ecount, CAST(id AS VARCHAR) AS eid
FROM f WHERE CAST(fpos AS VARCHAR) = :num;

-- name: getexpensebarchartvalue.php
SELECT CAST(SUM(rate) AS VARCHAR) AS expense, expensetype FROM expenses WHERE email = :email GROUP BY expensetype ORDER BY expensetype;

-- name: getexpensebarchartvalue2.php
SELECT CAST(SUM((SELECT COALESCE(SUM(rate), 0) FROM expenses WHERE cropid = c.id)) AS VARCHAR) AS expense,
       CAST(SUM((SELECT COALESCE(SUM(receivedamount), 0) FROM sales WHERE cropid = c.id)) AS VARCHAR) AS sale, producename AS cropname
FROM crops c WHERE email = :email GROUP BY producename ORDER BY producename;

-- name: getexpensebarchartvalue3.php
SELECT CAST(SUM(ex) AS VARCHAR) AS expense, CAST(SUM(sa) AS VARCHAR) AS sale, location
FROM (SELECT location, rate AS ex, 0 AS sa FROM expenses WHERE email = :email
      UNION ALL SELECT location, 0, receivedamount FROM sales WHERE email = :email) t
GROUP BY location ORDER BY location;

-- name: getexpensemoredetails1.php
SELECT cropimage AS ecropname, FORMATDATETIME(expensedate, 'yyyy-MM-dd') AS edate, location AS elocation,
       FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate, expensetype AS etype, CAST(rate AS VARCHAR) AS eamount,
       CAST(COUNT(*) OVER () AS VARCHAR) AS ecount
FROM expenserows WHERE email = :email AND CAST(cropid AS VARCHAR) = :eid
ORDER BY expensedate DESC, id DESC LIMIT 1 OFFSET CAST(:num AS INT) - 1;

-- name: getexpensemoredetails2.php
SELECT c.image AS ecropname, FORMATDATETIME(s.saledate, 'yyyy-MM-dd') AS edate, s.location AS elocation,
       FORMATDATETIME(c.seedingdate, 'yyyy-MM-dd') AS eseedingdate, 'Sale' AS etype, CAST(s.receivedamount AS VARCHAR) AS eamount,
       CAST(COUNT(*) OVER () AS VARCHAR) AS ecount
FROM sales s JOIN crops c ON c.id = s.cropid WHERE s.email = :email AND CAST(s.cropid AS VARCHAR) = :eid
ORDER BY s.saledate DESC, s.id DESC LIMIT 1 OFFSET CAST(:num AS INT) - 1;

-- name: deletedexpense.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No expense to delete' END AS res;
DELETE FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getviewexpense.php
SELECT description AS edescription, quantity AS equantity FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- The edit form: row 1 holds the expense's crop ("common" for none), type, location, quantity and description; the rows
-- give one choice each of the other crops, types and locations.
-- name: getexpupdatevalue.php
WITH cur AS (SELECT COALESCE(c.producename, 'common') AS cropname, e.expensetype, e.location, e.quantity, e.description
             FROM expenses e LEFT JOIN crops c ON c.id = e.cropid WHERE e.email = :email AND CAST(e.id AS VARCHAR) = :num),
cl AS (SELECT name, ROW_NUMBER() OVER (ORDER BY name) AS rn FROM (SELECT producename AS name FROM crops WHERE email = :email
       UNION SELECT 'common') x WHERE name <> (SELECT cropname FROM cur)),
tl AS (SELECT name, ROW_NUMBER() OVER (ORDER BY ord) AS rn FROM expensecategories WHERE name <> (SELECT expensetype FROM cur)),
ll AS (SELECT name, ROW_NUMBER() OVER (ORDER BY name) AS rn FROM (SELECT DISTINCT name FROM farms WHERE email = :email) x
       WHERE name <> (SELECT location FROM cur))
SELECT CASE WHEN n.x = 1 THEN cur.cropname END AS cropname, cl.name AS croplist,
       CASE WHEN n.x = 1 THEN cur.expensetype END AS typeexp, tl.name AS typeexplist,
       CASE WHEN n.x = 1 THEN cur.location END AS location, ll.name AS locationlist,
       CASE WHEN n.x = 1 THEN cur.quantity END AS quantity, CASE WHEN n.x = 1 THEN cur.description END AS description
FROM cur CROSS JOIN SYSTEM_RANGE(1, 100) n LEFT JOIN cl ON cl.rn = n.x LEFT JOIN tl ON tl.rn = n.x LEFT JOIN ll ON ll.rn = n.x
WHERE n.x = 1 OR cl.name IS NOT NULL OR tl.name IS NOT NULL OR ll.name IS NOT NULL ORDER BY n.x;

-- name: updateexpensedetails.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No expense to update' END AS res;
UPDATE expenses e SET expensetype = COALESCE(NULLIF(:typeexp, ''), expensetype), location = COALESCE(NULLIF(:location, ''), location),
    expensedate = COALESCE(CAST(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d') AS DATE), expensedate), description = :description,
    cropid = CASE WHEN :cropname = 'common' THEN NULL
             ELSE COALESCE((SELECT MAX(id) FROM crops c WHERE c.email = :email AND c.producename = :cropname
                            AND (c.id = e.cropid OR NOT EXISTS (SELECT 1 FROM crops d WHERE d.id = e.cropid AND d.producename = :cropname))),
                           cropid) END,
    rate = COALESCE(NULLIF(:amountinrs, ''), rate), quantity = :quantity
WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getexpupdatevalue2.php
SELECT c.producename AS cropname, e.expensetype AS typeexp, e.location, e.quantity, e.description,
       FORMATDATETIME(e.expensedate, 'yyyy-MM-dd') AS date, e.noemp, e.duration, e.areacovered
FROM expenses e LEFT JOIN crops c ON c.id = e.cropid WHERE e.email = :email AND CAST(e.id AS VARCHAR) = :eid;

-- The notification's edit form has no amount field loaded: an empty amount keeps the stored one.
-- name: updateexpensedetails2.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :eid) THEN 'yes'
       ELSE 'No expense to update' END AS res;
UPDATE expenses e SET expensetype = COALESCE(NULLIF(:typeexp, ''), expensetype), location = COALESCE(NULLIF(:location, ''), location),
    expensedate = COALESCE(CAST(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d') AS DATE), expensedate), description = :description,
    cropid = COALESCE((SELECT MAX(id) FROM crops c WHERE c.email = :email AND c.producename = :cropname
                       AND (c.id = e.cropid OR NOT EXISTS (SELECT 1 FROM crops d WHERE d.id = e.cropid AND d.producename = :cropname))),
                      cropid),
    rate = COALESCE(NULLIF(:amountinrs, ''), rate), quantity = :quantity, noemp = :noemp, duration = :duration, areacovered = :areacovered
WHERE email = :email AND CAST(id AS VARCHAR) = :eid;

-- name: deletedemployeeadd.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :eid) THEN 'yes'
       ELSE 'No expense to delete' END AS res;
DELETE FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :eid;

-- The add-expense wizard's lists, and the record that a repeated entry updates.

-- name: getaddexpenseallcategory.php
SELECT name AS ecategory, image AS ecropimage FROM expensecategories ORDER BY ord;

-- name: getemployee2.php
SELECT CAST(id AS VARCHAR) AS empid, laborname AS empname, image AS empimg FROM employees
WHERE email = :email AND location = :location ORDER BY laborname;

-- name: getsalerymenamount.php
SELECT CAST(salary AS VARCHAR) AS salary FROM employees WHERE email = :email AND laborname = :employee;

-- Who eats at a farm on a day: its employees and the labourers recorded there that day.
-- name: getemployeecount.php
SELECT CAST(n AS VARCHAR) AS enumber FROM (
    SELECT (SELECT COUNT(*) FROM employees WHERE email = :email AND location = :slocation)
         + (SELECT COALESCE(SUM(CAST(CAST(NULLIF(noemp, '') AS DECIMAL(12, 2)) AS INT)), 0) FROM expenses
            WHERE email = :email AND location = :slocation AND expensetype IN ('Labour Men', 'Labour Woman')
              AND expensedate = CAST(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d') AS DATE)) AS n) t
WHERE n > 0;

-- name: getactivitylist.php
SELECT name AS eactivity FROM expenseactivities
WHERE kind IS NULL OR kind = (SELECT CASE WHEN MAX(category) = 'Cattle' THEN 'Cattle' ELSE 'Crop' END FROM crops
                              WHERE email = :email AND producename = :ecropname)
ORDER BY ord;

-- Seed, fertiliser or fodder items of the user, as added on the add-infrastructure screen.
-- name: getseedlist.php
SELECT CAST(id AS VARCHAR) AS eid, name AS eseeding FROM infrastructure
WHERE email = :email AND type = CASE :eactivity WHEN 'Seeding' THEN 'Seed' WHEN 'Manuring' THEN 'Fertilizer' WHEN 'Feeding' THEN 'Fodder' END
ORDER BY id;

-- name: getexpensestatus.php
SELECT CAST(id AS VARCHAR) AS eid, noemp AS enoemp, CAST(actualamount AS VARCHAR) AS eactualamount, CAST(rate AS VARCHAR) AS epaidamount,
       areacovered AS eareacovered, duration AS eduration, 'expenses' AS etable, description AS edescription
FROM expenses WHERE email = :email AND location = :slocation AND expensetype = :sexpensetype
  AND expensedate = CAST(PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d') AS DATE) AND COALESCE(CAST(cropid AS VARCHAR), '') = COALESCE(:scropid, '')
  AND COALESCE(activity, '') = COALESCE(:sactivitylist, '') AND COALESCE(tractortype, '') = COALESCE(:stractortype, '')
ORDER BY id DESC LIMIT 1;

-- name: updateexpense.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM expenses WHERE email = :email AND CAST(id AS VARCHAR) = :sid) THEN 'yes'
       ELSE 'No expense to update' END AS res;
UPDATE expenses SET expensetype = :sexpensetype, cropid = NULLIF(:scropid, ''), rate = COALESCE(NULLIF(:srate, ''), '0'),
    duration = :sduration, areacovered = :sareacovered, noemp = :snoemp, actualamount = COALESCE(NULLIF(:sactualamount, ''), '0'),
    description = :description
WHERE email = :email AND CAST(id AS VARCHAR) = :sid;

-- The infrastructure card (also the infrastructure screen's): num is the page, newest first; the others take the
-- record's id (infoid) as num.

-- name: getexpensedetails2.php
SELECT name AS infocropname, FORMATDATETIME(infradate, 'yyyy-MM-dd') AS infodate, location AS infolocation,
       description AS infodescription, CAST(amount AS VARCHAR) AS infoamount, CAST(total AS VARCHAR) AS ecount2, type AS infotype,
       CAST(id AS VARCHAR) AS infoid
FROM (SELECT i.*, ROW_NUMBER() OVER (ORDER BY infradate DESC, id DESC) AS pos, COUNT(*) OVER () AS total
      FROM infrastructure i WHERE email = :email) r
WHERE CAST(pos AS VARCHAR) = :num;

-- The record's description, and the locations to pick from with its own first.
-- name: getinfradetails.php
SELECT infodescription, slocation FROM (
    SELECT 0 AS k, description AS infodescription, location AS slocation FROM infrastructure
    WHERE email = :email AND CAST(id AS VARCHAR) = :num
    UNION ALL
    SELECT DISTINCT 1, '', name FROM farms WHERE email = :email
      AND name <> COALESCE((SELECT location FROM infrastructure WHERE email = :email AND CAST(id AS VARCHAR) = :num), '')) t
ORDER BY k, slocation;

-- name: updateexpenseinfodetails.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM infrastructure WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No infrastructure to update' END AS res;
UPDATE infrastructure SET name = COALESCE(NULLIF(:name, ''), name), type = COALESCE(NULLIF(:type, ''), type),
    infradate = COALESCE(CAST(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d') AS DATE), infradate),
    location = COALESCE(NULLIF(:location, ''), location), description = COALESCE(:description, description),
    amount = COALESCE(NULLIF(:amountinrs, ''), amount)
WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: deletedinfoexpense.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM infrastructure WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No infrastructure to delete' END AS res;
DELETE FROM infrastructure WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- ==== Employees ====
-- Employees are picked by their id as text (num, eemp, emp), so an empty id matches none.

-- name: getfulltimeempdetails.php
-- Shift as addemployee sends it, in English or Tamil; an employee with no shift counts as full time.
SELECT id AS eempid, image AS eempimage, laborname AS eempname FROM employees
WHERE email = :email AND COALESCE(shifttype, '') NOT IN ('Part time', 'பகுதி நேரம்') ORDER BY id;

-- name: getparttimeempdetails.php
SELECT id AS eempid, image AS eempimage, laborname AS eempname FROM employees
WHERE email = :email AND shifttype IN ('Part time', 'பகுதி நேரம்') ORDER BY id;

-- name: getemployeedetails.php
-- The screen shows this one employee: its paging bound (ecount) is 1.
SELECT id AS empid, laborname AS eemployeename, location AS elocation, designation AS edesignation, phone AS ephone,
       sdoj AS edoj, shifttype AS eshift, ssalary AS esalaryinrs, 1 AS ecount, image AS eemployeeimage
FROM employeeview WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getemployeedetails2.php
-- The num-th timesheet entry of the account, newest day first, and how many there are; blank when there is none.
WITH w AS (SELECT ROW_NUMBER() OVER (ORDER BY workdate DESC, worktime, id) AS n, l.* FROM worklog l WHERE email = :email)
SELECT w.laborname AS employeename2, w.cropname AS ecropname, w.work AS ework, w.sworkdate AS eworkdate,
       w.worktime AS eworktime, (SELECT COUNT(*) FROM w) AS ecount2
FROM (VALUES (1)) AS d(x) LEFT JOIN w ON CAST(w.n AS VARCHAR) = :num;

-- name: getemployeespinnerkey.php
SELECT DISTINCT sdoj, '' AS slocation FROM employeeview WHERE email = :email
UNION SELECT DISTINCT '', location FROM employees WHERE email = :email AND COALESCE(location, '') <> ''
ORDER BY sdoj, slocation;

-- name: getemployeespinnerkey2.php
SELECT DISTINCT laborname AS semp FROM employees WHERE email = :email ORDER BY semp;

-- name: getemployeespinnervalue.php
-- The num-th employee with that joining date and location ("" or "All": any), and how many match.
WITH m AS (SELECT ROW_NUMBER() OVER (ORDER BY id) AS n, COUNT(*) OVER () AS total, e.* FROM employeeview e
           WHERE email = :email AND (COALESCE(:edoj, '') IN ('', 'All') OR sdoj = :edoj)
             AND (COALESCE(:elocation, '') IN ('', 'All') OR location = :elocation))
SELECT id AS empid, laborname AS eemployeename, location AS elocation, designation AS edesignation, phone AS ephone,
       sdoj AS edoj, shifttype AS eshift, ssalary AS esalaryinrs, total AS ecount, image AS eemployeeimage
FROM m WHERE CAST(n AS VARCHAR) = :num;

-- name: getemployeespinnervalue2.php
-- The num-th timesheet entry of that employee (by name; "" or "All": any) on that day (y-M-d; "": any).
WITH w AS (SELECT ROW_NUMBER() OVER (ORDER BY workdate DESC, worktime, id) AS n, l.* FROM worklog l
           WHERE email = :email AND (COALESCE(:eemp, '') IN ('', 'All') OR laborname = :eemp)
             AND (NULLIF(:edate, '') IS NULL OR workdate = CAST(PARSEDATETIME(NULLIF(:edate, ''), 'y-M-d') AS DATE)))
SELECT w.laborname AS employeename2, w.cropname AS ecropname, w.work AS ework, w.sworkdate AS eworkdate,
       w.worktime AS eworktime, (SELECT COUNT(*) FROM w) AS ecount2
FROM (VALUES (1)) AS d(x) LEFT JOIN w ON CAST(w.n AS VARCHAR) = :num;

-- name: getemployeebarchartvalue1.php
SELECT CAST(CAST(SUM(hours) AS DECIMAL(12, 2)) AS VARCHAR) AS "decimalHours", cropname AS crop_name
FROM worklog WHERE email = :email GROUP BY cropname ORDER BY cropname;

-- name: getemployeebarchartvalue2.php
-- What the hours on each crop cost at each employee's hourly rate.
SELECT CAST(CAST(SUM(cost) AS DECIMAL(12, 2)) AS VARCHAR) AS amt, cropname AS crop_name
FROM worklog WHERE email = :email GROUP BY cropname ORDER BY cropname;

-- name: getemployeecalendardetails.php
SELECT FORMATDATETIME(attdate, 'yyyy-MM-dd') AS "day", status FROM attendance
WHERE email = :email AND CAST(empid AS VARCHAR) = :eemp ORDER BY attdate;

-- name: deletedemployeedetails.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No such employee' END AS res;
DELETE FROM timesheets WHERE email = :email AND CAST(empid AS VARCHAR) = :num;
DELETE FROM attendance WHERE email = :email AND CAST(empid AS VARCHAR) = :num;
DELETE FROM audionotes WHERE email = :email AND CAST(empid AS VARCHAR) = :num;
DELETE FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getemployeetimesheetcount.php
SELECT COUNT(*) AS ecount FROM worklog WHERE email = :email AND CAST(empid AS VARCHAR) = :eemp AND sworkdate = :edate;

-- name: getemployeetimesheet.php
WITH w AS (SELECT ROW_NUMBER() OVER (ORDER BY worktime, id) AS n, l.* FROM worklog l
           WHERE email = :email AND CAST(empid AS VARCHAR) = :eemp AND sworkdate = :edate)
SELECT laborname AS empname, cropname, work, sworkdate AS workdate, worktime, image AS empimage
FROM w WHERE CAST(n AS VARCHAR) = :numval;

-- name: getviewemployee.php
-- Pending salary: a month's salary for each month since joining, less the "Employee Salary" expenses paid to the employee.
SELECT e.age AS eage, e.gender AS egender, e.address AS eaddress, e.proof AS eproof, e.salarytype AS esalarytype,
       CAST(CAST(GREATEST(e.salary * DATEDIFF('MONTH', e.doj, CURRENT_DATE) - COALESCE((SELECT SUM(x.rate) FROM expenses x
            WHERE x.email = e.email AND x.expensetype = 'Employee Salary' AND x.empname = e.laborname), 0), 0) AS BIGINT)
            AS VARCHAR) AS ependingsalary,
       e.bankaccount AS ebankaccount, e.insurance AS einsurance, e.skillset AS eskillset
FROM employees e WHERE e.email = :email AND CAST(e.id AS VARCHAR) = :num;

-- name: getupdateemployeevalue.php
-- One row for each of the account's farms (at least one), each with the employee's fields.
SELECT f.name AS elocationlist, e.age AS eage, e.gender AS egender, e.address AS eaddress, e.proof AS eproof,
       e.prooftype AS eprooftype, e.salarytype AS esalarytype, e.bankaccount AS ebankaccount, e.insurance AS einsurance,
       e.skillset AS eskillset
FROM employees e LEFT JOIN farms f ON f.email = e.email WHERE e.email = :email AND CAST(e.id AS VARCHAR) = :num ORDER BY f.id;

-- name: updateemployee.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No such employee' END AS res;
UPDATE employees SET laborname = :laborname, location = :location, age = :age, gender = :gender, designation = :designation,
       phone = :phone, address = :address, proof = :proof, prooftype = :type,
       doj = COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), doj), shifttype = :shifttype, salarytype = :salery,
       salary = COALESCE(NULLIF(:saleryasmonth, ''), '0'), bankaccount = :bankaccount, insurance = :insurance,
       skillset = :skillset
WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getaudiolist.php
SELECT id AS audioid, path AS audiopath, FORMATDATETIME(created, 'yyyy-MM-dd') AS dateval,
       FORMATDATETIME(created, 'HH:mm') AS timeval
FROM audionotes WHERE email = :email AND CAST(empid AS VARCHAR) = :emp ORDER BY id DESC;

-- name: submitaudio.php
-- Backend.java has stored the Base64 audiofile and put its URL in its place.
SELECT CASE WHEN COALESCE(:audiofile, '') = '' THEN 'No audio recorded'
       WHEN NOT EXISTS (SELECT 1 FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :emp) THEN 'No such employee'
       ELSE 'yes' END AS res;
INSERT INTO audionotes (email, empid, audioname, path)
SELECT :email, id, :audioname, :audiofile FROM employees
WHERE email = :email AND CAST(id AS VARCHAR) = :emp AND COALESCE(:audiofile, '') <> '';

-- ==== Inventory, infrastructure, traders ====

-- Inventory: the n-th item (num) of the user's items in id order, or of those the filter keeps.
-- name: getinventorydetails.php
SELECT ename, elocation, edateofpurchase, erateinrs, ewarrantyperiod, elastinventory, enextinventory, CAST(n AS VARCHAR) AS ecount,
       eimage, einvcheck, eid
FROM (SELECT c.*, ROW_NUMBER() OVER (ORDER BY id) AS pos, COUNT(*) OVER () AS n FROM inventorycards c WHERE email = :email)
WHERE pos = CAST(:num AS INT)
UNION ALL
SELECT 'null', '', '', '', '', '', '', '0', 'https://backend.example/files/inventory.png', '', ''
WHERE NOT EXISTS (SELECT 1 FROM inventory WHERE email = :email);

-- name: getinventoryspinnerkey.php
SELECT purchased AS sdateofpurchase, '' AS slocation FROM inventorycards WHERE email = :email AND purchased IS NOT NULL
GROUP BY purchased
UNION ALL
SELECT '', location FROM inventory WHERE email = :email AND location <> '' GROUP BY location;

-- name: getinventoryspinnervalue.php
SELECT ename, elocation, edateofpurchase, erateinrs, ewarrantyperiod, elastinventory, enextinventory, CAST(n AS VARCHAR) AS ecount,
       eimage, einvcheck, eid
FROM (SELECT c.*, ROW_NUMBER() OVER (ORDER BY id) AS pos, COUNT(*) OVER () AS n FROM inventorycards c
      WHERE email = :email AND COALESCE(NULLIF(:sdateofpurchase, 'All'), '') IN ('', purchased)
      AND COALESCE(NULLIF(:slocation, 'All'), '') IN ('', elocation))
WHERE pos = CAST(:num AS INT);

-- name: getinventorybarchart.php
SELECT CAST(COUNT(CASE WHEN status NOT IN ('missing', 'borrowed') THEN 1 END) AS VARCHAR) AS total,
       CAST(COUNT(CASE WHEN status = 'missing' THEN 1 END) AS VARCHAR) AS missing_total,
       CAST(COUNT(CASE WHEN status = 'borrowed' THEN 1 END) AS VARCHAR) AS borrowedtotal
FROM inventory WHERE email = :email;

-- View, update and delete take the item's id (eid of the card) as num.
-- name: getviewinventoryvalue.php
SELECT COALESCE(description, '') AS edescription, COALESCE(type, '') AS etype, COALESCE(suppliername, '') AS esuppliername,
       CAST(GREATEST(quantity - availablequantity, 0) AS VARCHAR) AS emissing, reason AS ereason,
       COALESCE(FORMATDATETIME(dateofpurchase, 'yyyy-MM-dd'), '') AS edateofpurchase, CAST(quantity AS VARCHAR) AS equantity,
       CAST(availablequantity AS VARCHAR) AS eavailablequantity, image AS eimage
FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getupdateinventoryvalue.php
SELECT COALESCE(i.type, '') AS etype, COALESCE(FORMATDATETIME(i.dateofpurchase, 'yyyy-MM-dd'), '') AS edateofpurchase,
       COALESCE(i.description, '') AS edescription, CAST(i.warranty AS VARCHAR) AS ewarrantyperiod,
       COALESCE(i.suppliername, '') AS esuppliername, CAST(i.quantity AS VARCHAR) AS equantity, i.image AS eimage,
       COALESCE(f.name, '') AS elocationlist
FROM inventory i LEFT JOIN farms f ON f.email = i.email WHERE i.email = :email AND CAST(i.id AS VARCHAR) = :num ORDER BY f.id;

-- name: updateinventorydetails.php
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'No such item'
       WHEN COALESCE(:name, '') = '' THEN 'Enter the Name'
       WHEN NOT REGEXP_LIKE(COALESCE(:quantity, ''), '^[0-9]*$') THEN 'Enter the Quantity in numbers'
       ELSE 'yes' END AS res;
UPDATE inventory SET name = :name, location = :location, description = :description,
       dateofpurchase = PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'), rateinrs = COALESCE(NULLIF(:rateinrs, ''), '0'),
       type = :type, warranty = COALESCE(NULLIF(:warrantyperiod, ''), '0'), suppliername = :suppliername,
       availablequantity = GREATEST(availablequantity + CAST(COALESCE(NULLIF(:quantity, ''), '0') AS INT) - quantity, 0),
       quantity = COALESCE(NULLIF(:quantity, ''), '0')
WHERE email = :email AND CAST(id AS VARCHAR) = :num AND COALESCE(:name, '') <> ''
      AND REGEXP_LIKE(COALESCE(:quantity, ''), '^[0-9]*$');

-- name: deletedinventorydetails.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No such item' END AS res;
DELETE FROM inventory WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- Check inventory: every item of the user; the check sends comma-joined ids, statuses, reasons and available quantities
-- in row order. The list's normal status is "checked", which its spinner shows as "available".
-- name: getinventoryname.php
SELECT CAST(id AS VARCHAR) AS sid, image AS simage, FORMATDATETIME(nextinventory, 'dd-MM-yyyy') AS snextinventory,
       CAST(availablequantity AS VARCHAR) AS savailablequantity, CAST(quantity AS VARCHAR) AS squantity, status AS sinvcheck
FROM inventory WHERE email = :email ORDER BY id;

-- name: updatecheckinventory.php
SELECT CASE WHEN REGEXP_LIKE(COALESCE(:equantity, ''), '^([0-9]+(,[0-9]+)*)?$') THEN 'yes'
       ELSE 'Enter the available quantity of every item' END AS res;
MERGE INTO inventory t USING (
    WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i <= LENGTH(:eid) - LENGTH(REPLACE(:eid, ',', '')))
    SELECT REGEXP_SUBSTR(:eid, '([^,]*)(,|$)', 1, i, '', 1) AS id, REGEXP_SUBSTR(:estatus, '([^,]*)(,|$)', 1, i, '', 1) AS st,
           REGEXP_SUBSTR(:ereason, '([^,]*)(,|$)', 1, i, '', 1) AS rs, REGEXP_SUBSTR(:equantity, '([^,]*)(,|$)', 1, i, '', 1) AS q
    FROM n) s
ON CAST(t.id AS VARCHAR) = s.id AND t.email = :email AND REGEXP_LIKE(COALESCE(:equantity, ''), '^([0-9]+(,[0-9]+)*)?$')
WHEN MATCHED THEN UPDATE SET status = CASE WHEN s.st IN ('missing', 'borrowed') THEN s.st ELSE 'checked' END,
    reason = COALESCE(s.rs, ''), availablequantity = CAST(s.q AS INT), lastinventory = CURRENT_DATE,
    nextinventory = DATEADD('DAY', checkperiod, CURRENT_DATE);

-- Check period: the named items (comma-joined) are checked every "number" days from their last check.
-- name: getinventoryname2.php
SELECT name AS sname FROM inventory WHERE email = :email GROUP BY name ORDER BY MIN(id);

-- name: updateinventoryperiod.php
SELECT CASE WHEN NOT REGEXP_LIKE(COALESCE(:number, ''), '^[0-9]{1,4}$') THEN 'Enter the check duration in days'
       WHEN NOT EXISTS (SELECT 1 FROM inventory WHERE email = :email AND LOCATE(',' || name || ',', ',' || :name || ',') > 0)
       THEN 'Please select items' ELSE 'yes' END AS res;
UPDATE inventory SET checkperiod = CAST(:number AS INT),
       nextinventory = DATEADD('DAY', CAST(:number AS INT), COALESCE(lastinventory, CURRENT_DATE))
WHERE email = :email AND LOCATE(',' || name || ',', ',' || :name || ',') > 0 AND REGEXP_LIKE(COALESCE(:number, ''), '^[0-9]{1,4}$');

-- Infrastructure: the chart's sums per type, the filter, and a record's description and location. The card
-- (getexpensedetails2.php) and its update and delete are the expense area's.
-- name: getinfrabarchart.php
SELECT CAST(SUM(CASE WHEN type = 'Fertilizer' THEN amount ELSE 0 END) AS VARCHAR) AS sfertilizer,
       CAST(SUM(CASE WHEN type = 'Fodder' THEN amount ELSE 0 END) AS VARCHAR) AS sfodder,
       CAST(SUM(CASE WHEN type = 'Seed' THEN amount ELSE 0 END) AS VARCHAR) AS sseed,
       CAST(SUM(CASE WHEN type = 'Civil Work' THEN amount ELSE 0 END) AS VARCHAR) AS scivilwork,
       CAST(SUM(CASE WHEN type = 'Irrigation' THEN amount ELSE 0 END) AS VARCHAR) AS sirrigation,
       CAST(SUM(CASE WHEN type = 'Tractor' THEN amount ELSE 0 END) AS VARCHAR) AS stractor,
       CAST(SUM(CASE WHEN type = 'Tool' THEN amount ELSE 0 END) AS VARCHAR) AS stool,
       CAST(SUM(CASE WHEN type = 'Machines' THEN amount ELSE 0 END) AS VARCHAR) AS smachines,
       CAST(SUM(CASE WHEN type = 'Electronics' THEN amount ELSE 0 END) AS VARCHAR) AS selectronics,
       CAST(SUM(CASE WHEN type = 'Electricals' THEN amount ELSE 0 END) AS VARCHAR) AS selectricals,
       CAST(SUM(CASE WHEN type = 'Software' THEN amount ELSE 0 END) AS VARCHAR) AS ssoftware
FROM (SELECT type, amount FROM infrastructure WHERE email = :email UNION ALL SELECT '', 0);

-- name: getinfraspinner.php
SELECT type AS stype, '' AS slocation FROM infrastructure WHERE email = :email AND type <> '' GROUP BY type
UNION ALL
SELECT '', location FROM infrastructure WHERE email = :email AND location <> '' GROUP BY location;

-- name: getinfraspinnerval.php
SELECT name AS infocropname, FORMATDATETIME(infradate, 'yyyy-MM-dd') AS infodate, CAST(amount AS VARCHAR) AS infoamount,
       type AS infotype, CAST(n AS VARCHAR) AS ecount2, CAST(id AS VARCHAR) AS infoid, COALESCE(location, '') AS infolocation,
       COALESCE(description, '') AS infodescription
FROM (SELECT r.*, ROW_NUMBER() OVER (ORDER BY infradate DESC, id DESC) AS pos, COUNT(*) OVER () AS n FROM infrastructure r
      WHERE email = :email AND COALESCE(NULLIF(:stype, 'All'), '') IN ('', type)
      AND COALESCE(NULLIF(:slocation, 'All'), '') IN ('', location))
WHERE pos = CAST(:num AS INT);

-- name: getinfradetails2.php
SELECT COALESCE(description, '') AS infodescription, COALESCE(location, '') AS slocation
FROM infrastructure WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- Traders: every user's crops, filtered by crop, location and harvest month ("" means any); a crop's farmer; interest.
-- name: gettradersspinner.php
SELECT ecategory AS scropname, '' AS slocation, '' AS smonth FROM tradercrops GROUP BY ecategory
UNION ALL
SELECT '', elocation, '' FROM tradercrops WHERE elocation <> '' GROUP BY elocation
UNION ALL
SELECT '', '', smonth FROM tradercrops WHERE smonth <> '' GROUP BY smonth;

-- name: gettradersvalue.php
SELECT ecategory, elocation, eseedinddate, eharvestdate, equantity FROM tradercrops ORDER BY id;

-- name: gettradersspinnervalue.php
SELECT ecategory, elocation, eseedinddate, eharvestdate, equantity FROM tradercrops
WHERE COALESCE(:scropname, '') IN ('', ecategory) AND COALESCE(:slocation, '') IN ('', elocation)
      AND COALESCE(:smonth, '') IN ('', smonth)
ORDER BY id;

-- name: gettradersviewvalue.php
SELECT farmer AS ename, contact AS econtact, ecategory AS ecropname, elocation, eseedinddate AS eseedingdate,
       eharvestdate AS eharvestingdate, equantity
FROM tradercrops WHERE ecategory = :ecropname AND eseedinddate = :eseedingdate ORDER BY id LIMIT 1;

-- name: traderinterest.php
SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM tradercrops WHERE ecategory = :ecropname AND eseedinddate = :eseedingdate)
            THEN 'No such crop on offer'
       WHEN EXISTS (SELECT 1 FROM traderinterests t JOIN tradercrops c ON c.id = t.cropid
                    WHERE t.email = :email AND c.ecategory = :ecropname AND c.eseedinddate = :eseedingdate)
            THEN 'You have already shown interest in this crop'
       ELSE 'yes' END AS res;
INSERT INTO traderinterests (email, cropid)
SELECT :email, MIN(id) FROM tradercrops WHERE ecategory = :ecropname AND eseedinddate = :eseedingdate
HAVING MIN(id) IS NOT NULL
       AND NOT EXISTS (SELECT 1 FROM traderinterests t JOIN tradercrops c ON c.id = t.cropid
                       WHERE t.email = :email AND c.ecategory = :ecropname AND c.eseedinddate = :eseedingdate);
